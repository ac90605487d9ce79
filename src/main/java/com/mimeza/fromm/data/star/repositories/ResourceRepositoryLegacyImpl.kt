/*
 * Wraps each upload call of the resource repository in a cold Flow that emits the call's single
 * result, so nothing is sent until the flow is collected and each new collection uploads again.
 */
package com.mimeza.fromm.data.star.repositories

import kotlinx.coroutines.flow.flow
import resource.ResourceRepository

class ResourceRepositoryLegacyImpl(
    private val resourceRepository: ResourceRepository
) {

    fun uploadVideo(
        reqWidth: Int,
        reqHeight: Int,
        filePath: String,
        filename: String
    ) = flow {
        // The repository takes the path and name before the size, unlike this method's parameters.
        emit(resourceRepository.uploadVideo(filePath, filename, reqWidth, reqHeight))
    }

    fun uploadAudio(filePath: String) = flow {
        emit(resourceRepository.uploadAudio(filePath))
    }

    fun uploadImage(
        filePath: String,
        reqWidth: Int,
        reqHeight: Int,
        onProgress: (Int) -> Unit
    ) = flow {
        emit(resourceRepository.uploadImage(filePath, reqWidth, reqHeight, onProgress))
    }
}
