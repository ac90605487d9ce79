package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController

class BrowserEffectHandler(
    private val context: Context,
    private val snackBarHostState: SnackBarController
) : suspend (BrowserEffect) -> Unit {
    override suspend fun invoke(effect: BrowserEffect) {
        when (effect) {
            ExceedRunningTimeEvent -> showInAppBrowserSnackBar(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.EXCEED_RUNNING_TIME
            )

            NotSupportedFormatEvent -> showInAppBrowserSnackBar(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.NOT_SUPPORTED_FORMAT
            )

            PermissionDeniedEvent -> showInAppBrowserSnackBar(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.PERMISSION_DENIED
            )

            DownloadStartEvent -> showInAppBrowserSnackBar(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.DOWNLOAD_START
            )

            AlreadyDownloadEvent -> showInAppBrowserSnackBar(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.ALREADY_DOWNLOAD
            )
        }
    }
}
