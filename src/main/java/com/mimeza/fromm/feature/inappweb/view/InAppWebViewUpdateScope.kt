/*
 * Keeps the WebView and change flags of one InAppWebView call, so each invoke calls InAppWebView
 * again with them.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.webkit.WebView
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restart block: re-runs InAppWebView with the captured arguments on recomposition.
private class InAppWebViewUpdateScope(
    private val webView: WebView,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored. The lowest bit of changedFlags is set before
     * updateChangedFlags, so 0 becomes 1.
     */
    override operator fun invoke(composer: Composer, nothing: Int) {
        InAppWebView(webView, composer, updateChangedFlags(changedFlags or 0b0001))
    }
}
