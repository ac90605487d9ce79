/*
 * Uploads local files as multipart requests through AppApiService.upload and returns the stored
 * URL. Every public method goes through the private upload. It sends width, height and the file
 * with a fixed MIME type, and it throws ApiException when no URL comes back. uploadResource
 * returns its result directly. The image, video and audio methods wrap the same call in a cold
 * flow, so nothing is uploaded until that flow is collected.
 */
package com.mimeza.fromm.data.star.repositories

import app.chat.media.LocalImage
import com.mimeza.fromm.core.network.ApiException
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import com.mimeza.fromm.data.datasource.network.service.AppApiService
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import upload.ResourceRepository

/**
 * Uploads chat media to the app's resource store (PUT /v2/app/resource); each flow emits the
 * uploaded URL as key (a video's thumbnail URL as subKey).
 */
class MediaUploadRepository(private val appApi: AppApiService) : ResourceRepository {

    /** The profile screens' image upload: the same PUT, answered as an uploaded image. */
    override suspend fun uploadResource(
        target: UploadRepository.UploadTarget,
        localImage: LocalImage,
        progress: (Int) -> Unit,
    ): UploadedResource {
        // Progress jumps from 0 to 100 around the single request, with no steps in between.
        progress(0)
        val url = upload(localImage.filePath, "image/jpeg", localImage.width, localImage.height)
        progress(100)
        return UploadedResource.Image(url)
    }

    fun uploadImage(filePath: String, width: Int, height: Int, callback: (Int) -> Unit): Flow<UploadModel> = flow {
        callback(0)
        val url = upload(filePath, "image/jpeg", width, height)
        callback(100)
        emit(UploadModel(url))
    }

    override fun uploadVideo(width: Int, height: Int, videoFile: String, thumbnailFile: String): Flow<UploadModel> = flow {
        val url = upload(videoFile, "video/mp4", width, height)
        // The thumbnail is uploaded only after the video upload succeeds. If either call throws,
        // the flow fails and emits nothing. Both uploads carry the video's width and height.
        val thumbnailUrl = upload(thumbnailFile, "image/png", width, height)
        emit(UploadModel(url, thumbnailUrl))
    }

    fun uploadAudio(file: String): Flow<UploadModel> = flow {
        // Audio has no dimensions, so width and height are sent as "0".
        emit(UploadModel(upload(file, "audio/mp4", 0, 0)))
    }

    private suspend fun upload(path: String, mimeType: String, width: Int, height: Int): String {
        // Only the file's name goes into the form data, not its path.
        val file = File(path)
        val response = appApi.upload(
            MultipartBody.Part.createFormData("width", width.toString()),
            MultipartBody.Part.createFormData("height", height.toString()),
            MultipartBody.Part.createFormData("file", file.name, file.asRequestBody(mimeType.toMediaTypeOrNull())),
        )
        // The URL counts only when success is also true. A missing URL or a false success both
        // throw with code 9999 and the server's errorType, or "upload failed" when that is null.
        return response.data?.resource?.url?.takeIf { response.success }
            ?: throw ApiException(9999L, response.errorType ?: "upload failed")
    }
}
