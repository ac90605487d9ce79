/*
 * Browser action with error code, description, failing URL and main-frame flag.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OnError(
    val errorCode: Int,
    val description: String,
    val failingUrl: String,
    val isForMainFrame: Boolean,
): BrowserAction()
