/*
 * A single shared function that takes a WebView and does nothing with it.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.webkit.WebView

internal object InAppWebViewNoOp : Function1<WebView, Unit> {
    override operator fun invoke(it: WebView) {}
}
