/*
 * Sets the URL and cookie list to load through a LoadWebViewReducer state transform.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.arti.friends.StateTransform

data class LoadWebView(
    val url: String,
    val cookie: List<String>,
) : StateTransform(reducer = LoadWebViewReducer(url, cookie), 8)
