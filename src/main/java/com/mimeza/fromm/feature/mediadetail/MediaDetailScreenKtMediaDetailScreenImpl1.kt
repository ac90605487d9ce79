/*
 * Builds the media detail screen content as a composable lambda. An Image is shown with a download
 * action that either downloads at once or first asks for storage permission, depending on the
 * platform version. A shared MutableState flag, set by the permission result handler, controls a
 * "permission denied" dialog, and a snackbar host shows download results.
 */
package com.mimeza.fromm.feature.mediadetail

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.h_2
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.defaultDialog
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarHostView
import com.mimeza.fromm.core.platform.media.DownloadHelper
import app.live.room.Image
import app.live.room.MediaItem

internal fun mediaDetailScreenImpl(param: MediaItem, onClickBack: () -> Unit,
    snackBarHostState: SnackBarController, downloadHelper: DownloadHelper, activity: Activity,
    requestPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>, showPermissionDialog: MutableState<Boolean>):
    @Composable () -> Unit = {
        Surface(
            modifier = h_2.r(Modifier.fillMaxSize()),
        ) {
            // Only Image items draw a detail view; for any other MediaItem the surface holds just
            // the dialog and the snackbar host.
            if (param is Image) {
                mediaImageDetailView(imageUrl = param.url, downloadable = param
                    .downloadable, icon = when {
                    // Background images use the drop icon, and all other images use the general
                    // icon.
                    param.isBackground -> R.drawable.image_drop
                    else -> R.drawable.icon_general_01
                }, onClickBack = onClickBack, onClickDownload = { url ->
                    if (Build.VERSION.SDK_INT >= 30) {
                        // From API 30 the download runs without asking for WRITE_EXTERNAL_STORAGE.
                        downloadMedia(downloadHelper, activity, imageUrl = url, snackBarHostState)
                    } else {
                        // The url is not passed on this path: after the grant, the launcher's
                        // result handler reads it from param again.
                        requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    }

                })

            }

            // The flag is set when permission is denied, and confirming clears it, which removes
            // the dialog on the next recomposition.
            if (showPermissionDialog.value) {
                defaultDialog(title = stringResource(id = R.string.dialog_permission_denied_title),
                    message = stringResource(id = R.string.dialog_permission_denied_desc),
                    confirmText = stringResource(id = R.string.ok), onConfirm =
                        {
                            showPermissionDialog.value = false

                        })
            }

            // Declared last so that, inside the Surface's box layout, the snackbar is drawn above
            // the image view.
            SnackBarHostView(snackBarHostState = snackBarHostState)
        }
    }
