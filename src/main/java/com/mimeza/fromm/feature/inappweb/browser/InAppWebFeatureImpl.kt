/*
 * Connects the app-wide InAppWebFeature to this module's browser activity, so callers need only a
 * Context and a url.
 */
package com.mimeza.fromm.feature.inappweb.browser

import android.content.Context
import android.content.Intent
import app.webview.InAppWebFeature

/** Opens a link in InAppBrowserActivity (extra "url"). */
class InAppWebFeatureImpl : InAppWebFeature {
    override fun open(context: Context, url: String) {
        // This starts from the caller's context with no extra intent flags.
        context.startActivity(Intent(context, InAppBrowserActivity::class.java).putExtra("url", url))
    }
}
