/*
 * Starts an image download and reports how it ends as a snackbar message on the given controller.
 */
package com.mimeza.fromm.feature.mediadetail

import android.app.Activity
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper

/**
 * The three callbacks passed to downloadImage map, by position, to a success message, a file
 * download error message and a failure that receives a throwable.
 */
internal fun downloadMedia(downloadHelper: DownloadHelper, activity: Activity, imageUrl: String,
    snackBarHostState: SnackBarController) {
    // Messages are formatted with an empty argument list.
    downloadHelper.downloadImage(imageUrl, {
        // Runs when the download succeeds.
        snackBarHostState.show(message = activity?.getString(R.string.dialog_download_success,
            *emptyList<Any>().toTypedArray()) ?: "")

    }, {
        // Runs on a file download error.
        snackBarHostState.show(message = activity?.getString(R.string.dialog_file_download_error,
            *emptyList<Any>().toTypedArray()) ?: "")

    }

    ) { throwable ->
        snackBarHostState.show(message = activity.getString(R.string.temp_download_fail_msg))

    }

}
