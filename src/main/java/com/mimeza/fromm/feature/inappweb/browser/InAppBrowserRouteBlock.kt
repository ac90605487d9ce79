/*
 * Sets up an in-app browser screen when invoked with a coroutine scope. It starts five collectors
 * that each send one filtered kind of view-model effect to its own handler. It then wires the
 * script bridge, page and chrome clients, and media-picker callbacks to the view model, and
 * finally sends the launch action with the starting URL.
 */
package com.mimeza.fromm.feature.inappweb.browser

import app.live.room.LiveParamData

import android.content.Context
import app.webview.WebViewHolder
import webclient.InAppWebViewClient
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import com.mimeza.fromm.core.platform.media.DownloadHelper
import com.mimeza.fromm.core.platform.media.MediaPicker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as a function of a coroutine scope, so the caller decides how long the collectors live.
 */
internal class InAppBrowserRouteBlock(
    private val viewModel: InAppBrowserViewModel,
    private val webViewContainer: WebViewHolder,
    private val inAppBrowserNotificationHelper: NotificationHelper,
    private val inAppBrowserImageChooser: InAppBrowserImageChooser,
    private val context: Context,
    private val mediaPicker: MediaPicker,
    private val url: String,
    private val logCrash: (Throwable) -> Unit,
    private val finish: () -> Unit,
    private val openBrowser: (String) -> Unit,
    private val openInAppBrowser: (String) -> Unit,
    private val openLiveRoom: (LiveParamData) -> Unit,
    private val downloadHelper: DownloadHelper,
    private val snackBarHostState: SnackBarController
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        // Each kind of effect is collected in its own coroutine on the main thread.
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            // Errors from the effect flow only go to the crash logger.
            viewModel.effectFlow.filterErrors().collect(ErrorLogger(logCrash))
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterOther().collect(
                BrowserUpdateHandler(finish, openBrowser, openInAppBrowser, openLiveRoom)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            // The download handler also gets the view model, so its results can flow back as
            // actions.
            viewModel.effectFlow.filterDownload().collect(
                DownloadCommandHandler(downloadHelper, mediaPicker, viewModel)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterAction().collect(
                WebViewCommandHandler(webViewContainer, context)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterEffect().collect(
                BrowserEffectHandler(context, snackBarHostState)
            )
        }
        // Page scripts can reach this bridge as the global object named "Fromm".
        webViewContainer.webView.addJavascriptInterface(
            InAppBrowserJsBridge(viewModel, inAppBrowserNotificationHelper),
            "Fromm"
        )
        webViewContainer.webView.webViewClient = InAppWebViewClient(viewModel)
        webViewContainer.webView.webChromeClient = InAppBrowserWebChromeClient(
            inAppBrowserImageChooser,
            context,
            {}
        )
        // Picker denial and selection both report back to the view model as actions.
        mediaPicker.onDenied = MediaPickFailHandler(viewModel)
        mediaPicker.onSelected = MediaPickedHandler(viewModel)
        // This runs last, so the clients and picker callbacks above are in place before loading
        // starts.
        viewModel.handleAction(OnLaunched(url))
    }
}
