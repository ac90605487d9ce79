package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import app.chat.media.LocalVideo
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import upload.ResourceRepository

/**
 * 비디오 파일 업로드를 처리하는 Flow를 생성합니다.
 *
 * @param repository 업로드 작업을 수행할 리포지토리
 * @param filePath 업로드할 비디오 파일의 로컬 경로
 * @param thumbnailFilePath 비디오 썸네일 파일의 로컬 경로
 * @param thumbnailWidth 썸네일 너비
 * @param thumbnailHeight 썸네일 높이
 * @return 업로드 결과를 담은 [UploadModel]을 방출하는 Flow
 */
fun uploadVideoFlow(
    repository: ResourceRepository,
    filePath: String,
    thumbnailFilePath: String,
    thumbnailWidth: Int,
    thumbnailHeight: Int,
): Flow<UploadModel> = flow {
    // Only filePath is checked for blank, not thumbnailFilePath. Thumbnail width and height go to
    // LocalVideo before the file paths.
    if (filePath.isBlank()) emit(UploadModel("")) else {
        (repository.uploadResource(
            UploadRepository.UploadTarget.FROMM,
            LocalVideo(thumbnailWidth, thumbnailHeight, filePath, thumbnailFilePath),
            null,
        ) as UploadedResource.Video).let {
            // The video url and thumbnail url are emitted together. A non-Video result throws
            // ClassCastException.
            emit(UploadModel(it.url, it.thumbnailUrl))
        }
    }
}
