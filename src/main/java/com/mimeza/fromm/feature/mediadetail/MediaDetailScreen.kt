/*
 * Renders the image detail screen inside the app theme and turns download taps into a download
 * with snackbar feedback. From Android Q upward a tap downloads at once. Below Q a tap first asks
 * for the write-external-storage permission through an activity result launcher, and a grant
 * starts the same download. downloadMedia is the shared step: it passes the URL, a Cookie header
 * and three snackbar callbacks to DownloadHelper.
 */
package com.mimeza.fromm.feature.mediadetail

import android.Manifest
import android.app.Activity
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.media.DownloadHelper
import app.live.room.MediaItem
import app.util2.CommonUtils

@Composable
fun MediaDetailScreenImpl(
    param: MediaItem,
    snackBarHostState: SnackBarController,
    onClickBack: () -> Unit
) {
    // The cast requires this composable to be hosted where LocalContext is an Activity; otherwise
    // it throws ClassCastException.
    val activity = LocalContext.current as Activity
    val downloadHelper = remember { DownloadHelper(activity) }
    // Once a request is refused, this stays true for the life of the composition, so later taps on
    // pre-Q devices show the denial message instead of launching the request again.
    var permissionDenied by remember { mutableStateOf(false) }

    // Storage permission is only requested where saving to shared storage needs it
    val requestPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // param.imageUrl is the same URL that the view hands to onClickDownload, so both paths
            // download the same image.
            downloadMedia(downloadHelper, activity, param.imageUrl, snackBarHostState)
        } else {
            permissionDenied = true
            snackBarHostState.show(activity.getString(R.string.media_download_permission_denied))
        }
    }

    FrommTheme {
        MediaImageDetailView(
            imageUrl = param.imageUrl,
            downloadable = param.downloadable,
            errorResource = R.drawable.ic_image_error,
            onClickBack = onClickBack,
            onClickDownload = { imageUrl ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    downloadMedia(downloadHelper, activity, imageUrl, snackBarHostState)
                } else if (permissionDenied) {
                    snackBarHostState.show(activity.getString(R.string.media_download_permission_denied))
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
        )
    }
}

fun downloadMedia(
    downloadHelper: DownloadHelper,
    activity: Activity,
    url: String,
    snackBarHostState: SnackBarController
) {
    // The same CommonUtils.firstString value is passed as the cookie to DefaultImage in
    // MediaImageDetailView.
    val cookie = CommonUtils.firstString
    downloadHelper.downloadMedia(
        url,
        listOf("Cookie" to cookie),
        { snackBarHostState.show(activity.getString(R.string.media_download_started)) },
        { snackBarHostState.show(activity.getString(R.string.media_download_completed)) },
        { snackBarHostState.show(activity.getString(R.string.media_download_failed)) }
    )
}
