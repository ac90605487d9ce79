/*
 * Supplies the media detail screen behind the MediaDetailFeature interface by creating a snackbar
 * controller and handing it, with the item and the back callback, to MediaDetailScreenImpl.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import app.live.room.MediaDetailFeature
import app.live.room.MediaItem

class MediaDetailFeatureImpl : MediaDetailFeature {

    @Composable
    override fun MediaDetailScreen(
        mediaDetailParam: MediaItem,
        onClickBack: () -> Unit
    ) {
        // remember keeps the same controller across recompositions instead of creating a new one
        // each time.
        val snackBarHostState = remember { SnackBarController() }

        MediaDetailScreenImpl(
            param = mediaDetailParam,
            snackBarHostState = snackBarHostState,
            onClickBack = onClickBack
        )
    }

}
