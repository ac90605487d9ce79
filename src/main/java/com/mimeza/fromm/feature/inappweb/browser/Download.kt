/*
 * Browser command carrying a URL and the media type for it.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class Download(
    val url: String,
    val mediaType: String,
) : BrowserCommand()
