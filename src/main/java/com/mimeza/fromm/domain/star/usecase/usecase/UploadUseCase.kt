/*
 * Uploads an image, video or audio resource and exposes the outcome as a flow of UploadResult.
 * invoke picks the repository call by the resource's runtime type. It then wraps the resulting
 * flow so that every emitted value is mapped by UploadUrlMapper.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.MediaUploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import upload.Resource

/**
 * @param resourceRepository 리소스 업로드 레포지토리
 */
data class UploadUseCase(
    private val resourceRepository: MediaUploadRepository
) {

    /**
     * 업로드한다.
     *
     * @param resource 리소스
     */
    operator fun invoke(resource: Resource): Flow<UploadResult> {
        // The repository method runs as soon as invoke is called. Any other Resource subclass
        // throws NoWhenBranchMatchedException right away, before a flow is returned.
        val flow = when (resource) {
            is ImageResource -> resourceRepository.uploadImage(
                filePath = resource.file,
                width = resource.width,
                height = resource.height,
                callback = resource.callback,
            )

            is VideoResource -> resourceRepository.uploadVideo(
                width = resource.width,
                height = resource.height,
                videoFile = resource.file,
                thumbnailFile = resource.thumbnailFile
            )

            is AudioResource -> resourceRepository.uploadAudio(
                file = resource.file
            )

            else -> throw NoWhenBranchMatchedException()
        }

        return object : Flow<UploadResult> {
            /**
             * Each collect wraps the caller's collector in a fresh UploadUrlMapper. Collecting
             * twice therefore collects the repository flow twice.
             */
            override suspend fun collect(collector: FlowCollector<UploadResult>) {
                flow.collect(UploadUrlMapper(collector))
            }
        }
    }
}
