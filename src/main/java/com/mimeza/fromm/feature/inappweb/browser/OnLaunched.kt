/*
 * Browser action that carries only the URL it was created with.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OnLaunched(
    val url: String,
): BrowserAction()
