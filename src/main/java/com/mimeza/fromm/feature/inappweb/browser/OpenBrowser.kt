package com.mimeza.fromm.feature.inappweb.browser

/**
 * As a data class, two instances with the same url compare equal.
 */
internal data class OpenBrowser(val url: String) : BrowserUpdate()
