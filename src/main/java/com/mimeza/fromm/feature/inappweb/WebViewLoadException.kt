/*
 * Exception built from a message alone; its companion holds code zero.
 */
package com.mimeza.fromm.feature.inappweb

class WebViewLoadException(
    message: String,
) : Exception(message) {
    companion object {
        const val DEFAULT_CODE = 0
    }
}
