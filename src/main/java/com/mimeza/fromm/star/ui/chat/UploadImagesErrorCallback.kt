/*
 * Error callback that adds this filePath to the shared failure list and ignores the error itself.
 */
package com.mimeza.fromm.star.ui.chat

class UploadImagesErrorCallback(
    private val filePath: String,
    private val failedResults: MutableList<String>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        failedResults.add(filePath)
    }
}
