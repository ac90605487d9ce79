package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.content.Intent
import app.webview.InAppWebFeature

/**
 * Opens a link in InAppBrowserActivity (extra "url"). The activity is named by its class name: it
 * is not in the build yet (build/out-of-build.txt).
 */
class InAppWebFeatureImpl : InAppWebFeature {
    override fun open(context: Context, url: String) {
        val intent = Intent().setClassName(context, "com.mimeza.fromm.feature.inappweb.browser.InAppBrowserActivity")
        context.startActivity(intent.putExtra("url", url))
    }
}
