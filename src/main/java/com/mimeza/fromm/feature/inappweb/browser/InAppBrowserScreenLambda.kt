/*
 * Calls InAppBrowserScreen again with the state, WebView and refresh and close callbacks captured
 * at construction, passing along the Composer it is given.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class InAppBrowserScreenLambda(
    private val state: InAppBrowserState,
    private val webView: WebView,
    private val onClickRefresh: () -> Unit,
    private val onClickClose: () -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int) {
        InAppBrowserScreen(
            state,
            webView,
            onClickRefresh,
            onClickClose,
            composer,
            updateChangedFlags(changed or 0b1)
        )
    }
}
