/*
 * Wraps MediaDetailScreenImpl in a composable lambda that carries the item, the snackbar
 * controller and the back callback.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.runtime.Composable
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import app.live.room.MediaItem

internal fun mediaDetailScreenKtMediaDetailScreenImpl(param: MediaItem,
    snackBarHostState: SnackBarController, onClickBack: () -> Unit): @Composable () -> Unit
    {
    // The screen is composed only when this lambda is invoked.
    return {
        MediaDetailScreenImpl(param = param, snackBarHostState = snackBarHostState, onClickBack = onClickBack)
    }
}
