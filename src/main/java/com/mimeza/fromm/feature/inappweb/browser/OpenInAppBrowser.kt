package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviAction

/**
 * The bridge passes the page's URL through unchanged; the view model sends the same value on as
 * the update that opens it. As a data class, equality and hashing depend on url alone.
 */
data class OpenInAppBrowser(val url: String) : BrowserUpdate(), MviAction
