/*
 * Uploads a video and its thumbnail at the same time in the caller's coroutine scope and returns
 * both URLs as a RemoteVideo. The target picks the channel or direct endpoint for both uploads,
 * and each response is mapped through toResult with the UploadResourceError converter.
 */
package com.mimeza.fromm.data.repositories.media

import app.chat.media.RemoteVideo
import com.mimeza.fromm.data.datasource.network.ApiResult
import com.mimeza.fromm.data.datasource.network.body.UploadResourceBody
import com.mimeza.fromm.data.datasource.network.body.UploadResourceError
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.data.datasource.network.toResult
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import com.mimeza.fromm.domain.media.repositories.UploadRepository.UploadTarget.CHANNEL
import com.mimeza.fromm.domain.media.repositories.UploadRepository.UploadTarget.DIRECT
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import okhttp3.s_2

private suspend fun CoroutineScope.uploadVideoResourceScope(
    apiService: AppApiService,
    target: UploadRepository.UploadTarget,
    videoWidthPart: s_2,
    videoHeightPart: s_2,
    videoParts: s_2,
    thumbnailWidthPart: s_2,
    thumbnailHeightPart: s_2,
    thumbnailParts: s_2,
): RemoteVideo {
    // Both async blocks start before either is awaited, so the two uploads run concurrently.
    val video = async {
        when (target) {
            CHANNEL -> apiService.uploadChannel(videoWidthPart, videoHeightPart, videoParts)
            DIRECT -> apiService.upload(videoWidthPart, videoHeightPart, videoParts)
        }.toResult(UploadResourceError.Companion::convert)
    }
    val thumbnail = async {
        when (target) {
            CHANNEL -> apiService.uploadChannel(thumbnailWidthPart, thumbnailHeightPart, thumbnailParts)
            DIRECT -> apiService.upload(thumbnailWidthPart, thumbnailHeightPart, thumbnailParts)
        }.toResult(UploadResourceError.Companion::convert)
    }
    // Both results are awaited before checking, so a failed video still waits for the thumbnail.
    val videoResult = video.await()
    val thumbnailResult = thumbnail.await()
    // A failure on either side throws one generic exception, and the error content is not passed
    // on.
    if (videoResult is ApiResult.Failure || thumbnailResult is ApiResult.Failure) {
        throw Exception("Unknown Error")
    }
    // The casts hold because failures were ruled out above, but the !! still throws if a success
    // carries null data.
    val videoUrl = (videoResult as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url
    val thumbnailUrl = (thumbnailResult as ApiResult.Success<UploadResourceBody, UploadResourceError>).data!!.resource.url
    return RemoteVideo(remote = videoUrl, thumbnail = thumbnailUrl)
}
