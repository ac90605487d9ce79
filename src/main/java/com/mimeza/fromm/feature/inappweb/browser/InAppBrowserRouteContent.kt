/*
 * Holds every argument of one InAppBrowserRoute call together with its three flag words, so the
 * Compose runtime can run that same call again with a new Composer. Each invoke rebuilds the call
 * from the stored fields, so the route restarts with the view model, helpers and callbacks it was
 * first given.
 */
package com.mimeza.fromm.feature.inappweb.browser

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import app.webview.WebViewHolder

/**
 * 재구성(recompose) 시 [InAppBrowserRoute] 를 같은 인자로 다시 호출하는 람다.
 */
class InAppBrowserRouteContent(
    private val viewModel: InAppBrowserViewModel,
    private val url: String,
    private val webViewContainer: WebViewHolder,
    private val mediaPicker: MediaPicker,
    private val inAppBrowserImageChooser: ResultLauncherHolder,
    private val downloadHelper: DownloadHelper,
    private val inAppBrowserNotificationHelper: NotificationHelper,
    private val snackBarHostState: SnackBarController,
    private val finish: () -> Unit,
    private val openBrowser: (String) -> Unit,
    private val openInAppBrowser: (String) -> Unit,
    private val logCrash: (Throwable) -> Unit,
    private val openLiveRoom: (String) -> Unit,
    private val changedFlags: Int,
    private val changedFlagsSecond: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Only the composer is new here. The first flag word gets its lowest bit set before
        // updateChangedFlags, so 0 becomes 1 and 6 becomes 7. The second flag word goes through
        // updateChangedFlags as it is, and defaultFlags passes unchanged.
        InAppBrowserRoute(
            viewModel = viewModel,
            url = url,
            webViewContainer = webViewContainer,
            mediaPicker = mediaPicker,
            inAppBrowserImageChooser = inAppBrowserImageChooser,
            downloadHelper = downloadHelper,
            inAppBrowserNotificationHelper = inAppBrowserNotificationHelper,
            snackBarHostState = snackBarHostState,
            finish = finish,
            openBrowser = openBrowser,
            openInAppBrowser = openInAppBrowser,
            logCrash = logCrash,
            openLiveRoom = openLiveRoom,
            composer = composer,
            changedFlags = updateChangedFlags(changedFlags or 1),
            changedFlagsSecond = updateChangedFlags(changedFlagsSecond),
            defaultFlags = defaultFlags,
        )
    }
}
