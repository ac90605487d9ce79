/*
 * Wraps the image upload body in coroutineScope, supplying its CoroutineScope receiver.
 */
package com.mimeza.fromm.star.ui.chat

import kotlinx.coroutines.coroutineScope

suspend fun uploadImagesLaunchBlock(model: ChatViewModel, filePaths: List<String>) = coroutineScope {
    uploadImagesBody(model, filePaths)
}
