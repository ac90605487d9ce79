/*
 * Builds the handler for the storage permission result: a grant starts the image download, and a
 * denial raises the flag that shows the denied dialog.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import app.live.room.Image
import app.live.room.MediaItem

internal fun MediaDetailScreenImplRequestPermissionLauncher(downloadHelper: DownloadHelper,
    activity: Activity, param: MediaItem, snackBarHostState: SnackBarController, showPermissionDialog: MutableState<Boolean>): (Boolean) -> Unit {
    return { isGranted ->
        when {
            isGranted -> {
                // Requires param to be an Image, because the cast throws ClassCastException for
                // any other MediaItem.
                downloadMedia(downloadHelper, activity, imageUrl = (param as Image).url, snackBarHostState)
            }

            else -> {
                // The screen reads this shared flag to show its permission-denied dialog.
                showPermissionDialog.value = true
            }
        }

    }

}
