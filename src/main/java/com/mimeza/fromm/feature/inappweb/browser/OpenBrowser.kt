package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviAction

/**
 * The bridge passes the page's URL through unchanged; the view model sends the same value on as
 * the update that opens it. As a data class, two instances with the same url compare equal.
 */
data class OpenBrowser(val url: String) : BrowserUpdate(), MviAction
