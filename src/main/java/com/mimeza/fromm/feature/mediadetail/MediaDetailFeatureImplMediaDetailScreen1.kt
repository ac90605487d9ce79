/*
 * Wraps the media detail screen in a composable lambda bound to one media item and its back
 * callback.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.runtime.Composable
import app.live.room.MediaItem

internal fun MediaDetailFeatureImpl.mediaDetailFeatureImplMediaDetailScreen(mediaDetailParam: MediaItem,
    onClickBack: () -> Unit): @Composable () -> Unit {
    // Nothing is drawn until the returned lambda runs inside a composition.
    return {
        MediaDetailScreen(mediaDetailParam = mediaDetailParam, onClickBack = onClickBack)
    }
}
