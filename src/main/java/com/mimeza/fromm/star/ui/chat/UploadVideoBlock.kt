/*
 * Starts compressing a video with the view model's compressor, passing percent progress and a
 * result callback.
 */
package com.mimeza.fromm.star.ui.chat

import android.net.Uri

suspend fun ChatViewModel.uploadVideoBlock(model: ChatViewModel, uri: Uri) =
    model.videoCompressor.compressWithCallback(
        videoUri = uri,
        onProgress = uploadVideoProgressCallback(model),
        onDone = uploadVideoResultCallback(model, uri)
    )
