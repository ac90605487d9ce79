/*
 * Browser action with new content and its selection start and end.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class PostContentChanged(
    val content: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : BrowserAction()
