package com.mimeza.fromm.feature.inappweb.browser

/**
 * The bridge passes the page's URL through unchanged.
 */
data class OpenInAppBrowser(
    val url: String
) : BrowserAction()
