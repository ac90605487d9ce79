package com.mimeza.fromm.feature.inappweb.browser

/**
 * As a data class, equality and hashing depend on url alone.
 */
data class OpenInAppBrowser(val url: String) : BrowserUpdate()
