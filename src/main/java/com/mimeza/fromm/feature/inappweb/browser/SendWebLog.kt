/*
 * Browser action whose only field is a single log string.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class SendWebLog(
    val log: String,
) : BrowserAction()
