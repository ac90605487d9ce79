/*
 * Turns a held WebView into a Context-to-WebView function that ignores the Context and returns
 * that same instance on every call.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.content.Context
import android.webkit.WebView

private class InAppWebViewFactory(
    private val webView: WebView
) : Function1<Context, WebView> {
    override operator fun invoke(it: Context) = webView
}
