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

internal class InAppBrowserRouteBlock(
    private val viewModel: InAppBrowserViewModel,
    private val webViewContainer: WebViewHolder,
    private val inAppBrowserNotificationHelper: InAppBrowserNotificationHelper,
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
            viewModel.effectFlow.filterErrors().collect(logCrash)
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterOther().collect(
                navigationEffect(finish, openBrowser, openInAppBrowser, openLiveRoom)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterDownload().collect(
                downloadEvent(downloadHelper, mediaPicker, viewModel)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterAction().collect(
                webViewAction(webViewContainer, context)
            )
        }
        coroutineScope.launch(context = Dispatchers.Main.immediate) {
            viewModel.effectFlow.filterEffect().collect(
                snackBarEffect(context, snackBarHostState)
            )
        }
        webViewContainer.webView.addJavascriptInterface(
            InAppBrowserJsBridge(viewModel, inAppBrowserNotificationHelper),
            "Fromm"
        )
        webViewContainer.webView.webViewClient = InAppWebViewClient(viewModel)
        webViewContainer.webView.webChromeClient = InAppBrowserWebChromeClient(
            inAppBrowserImageChooser,
            context,
            onFullscreen(viewModel)
        )
        mediaPicker.onDenied = onDenied(viewModel)
        mediaPicker.onSelected = onSelected(viewModel)
        viewModel.handleAction(InAppBrowserAction.OnLaunched(url))
    }
}
