/*
 * Page download request: the file URL plus the media type string sent with it.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class OnDownloadStart(
    val url: String,
    val mediaType: String
): BrowserAction()
