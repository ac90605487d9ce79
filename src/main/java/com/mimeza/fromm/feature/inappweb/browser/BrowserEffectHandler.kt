/*
 * Turns one-shot browser effects into snackbar messages. Each of the five handled effects maps to
 * one InAppBrowserSnackBarType. The Context and SnackBarController held by the handler go to
 * showSnackBarMessage unchanged, so the type is the only thing that differs between branches.
 * Being a suspend function type, it can only be invoked from a coroutine.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController

class BrowserEffectHandler(
    private val context: Context,
    private val snackBarHostState: SnackBarController
) : suspend (BrowserEffect) -> Unit {
    override suspend fun invoke(effect: BrowserEffect) {
        // Each branch differs only in the snackbar type; for example, PermissionDeniedEvent leads
        // to PERMISSION_DENIED. A new effect shows no message until a branch is added here.
        when (effect) {
            ExceedRunningTimeEvent -> showSnackBarMessage(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.EXCEED_RUNNING_TIME
            )

            NotSupportedFormatEvent -> showSnackBarMessage(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.NOT_SUPPORTED_FORMAT
            )

            PermissionDeniedEvent -> showSnackBarMessage(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.PERMISSION_DENIED
            )

            DownloadStartEvent -> showSnackBarMessage(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.DOWNLOAD_START
            )

            AlreadyDownloadEvent -> showSnackBarMessage(
                context,
                snackBarHostState,
                InAppBrowserSnackBarType.ALREADY_DOWNLOAD
            )
        }
    }
}
