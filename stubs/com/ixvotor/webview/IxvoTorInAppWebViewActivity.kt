// Stands in for the push SDK's (IxvoTor) in-app web view screen, which no registry serves: it shows
// the pushed link (extra "url") in a WebView that the app's InAppWebViewClient reveals once loaded.
package com.ixvotor.webview

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import webclient.InAppWebViewClient

class IxvoTorInAppWebViewActivity : Activity() {
    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.visibility = View.INVISIBLE
        webView.webViewClient = InAppWebViewClient(this)
        setContentView(webView)
        webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
