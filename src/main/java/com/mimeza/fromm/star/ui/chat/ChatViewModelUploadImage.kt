/*
 * Resizes the image at path into an original and a thumbnail, uploads both concurrently and
 * returns their URLs as a pair. Each upload's progress callback stores its own latest value and
 * reports the rounded mean of both, capped at 100. Any failure except cancellation is logged,
 * passed to onError and yields a pair of empty strings.
 */
package com.mimeza.fromm.star.ui.chat

import com.mimeza.fromm.domain.star.usecase.usecase.ImageResource
import com.mimeza.fromm.domain.star.usecase.usecase.UploadResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlin.math.roundToInt

suspend fun CoroutineScope.uploadImage(
    viewModel: ChatViewModel,
    path: String,
    onProgress: (Int) -> Unit,
    onError: (Throwable) -> Unit,
) : Pair<String, String> {
    return try {
        val (originalImage, thumbnailImage) = viewModel.imageManager.resizeImage(
            path,
            800.0,
            800.0
        )

        // Thrown so that a failed resize takes the same onError path as a failed upload.
        if (originalImage == null || thumbnailImage == null) {
            throw Exception("Image is null")
        }

        // Overall progress is the mean of the original and thumbnail uploads.
        var latestOriginalProgress = 0
        var latestThumbnailProgress = 0

        val originalFlow = async {
            viewModel.uploadUseCase(
                ImageResource(
                    originalImage.path,
                    originalImage.width,
                    originalImage.height,
                ) { progress ->
                    if (latestOriginalProgress != progress) {
                        latestOriginalProgress = progress
                        // Example: original at 33 and thumbnail at 0 gives 16.5, which is reported
                        // as 17.
                        onProgress(minOf(100, ((latestOriginalProgress + latestThumbnailProgress) / 2f).roundToInt()))
                    }
                }
            )
        }

        val thumbnailImageFlow = async {
            viewModel.uploadUseCase(
                ImageResource(
                    thumbnailImage.path,
                    thumbnailImage.width,
                    thumbnailImage.height,
                ) { progress ->
                    if (latestThumbnailProgress != progress) {
                        latestThumbnailProgress = progress
                        onProgress(minOf(100, ((latestOriginalProgress + latestThumbnailProgress) / 2f).roundToInt()))
                    }
                }
            )
        }

        // first() suspends until the upload emits, and a flow that ends without emitting throws
        // into the catch below.
        val url = (originalFlow.await().first() as UploadResult).url
        val thumbnailUrl = (thumbnailImageFlow.await().first() as UploadResult).url

        Pair(url, thumbnailUrl)
    } catch (error: Throwable) {
        // Cancellation is rethrown so the calling scope stops instead of reporting it as an upload
        // error.
        if (error is CancellationException) throw error
        error.printStackTrace()
        onError(error)

        Pair("", "")
    }

}
