package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import app.chat.media.LocalAudio
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import upload.ResourceRepository

/**
 * 오디오 파일 업로드를 처리하는 Flow를 생성합니다.
 *
 * @param repository 업로드 작업을 수행할 리포지토리
 * @param filePath 업로드할 오디오 파일의 로컬 경로
 * @return 업로드 결과를 담은 [UploadModel]을 방출하는 Flow
 */
fun uploadAudioFlow(
    repository: ResourceRepository,
    filePath: String,
): Flow<UploadModel> = flow {
    // A blank path skips the upload and emits an empty url, so callers still get one emission. A
    // result that is not Audio throws ClassCastException.
    if (filePath.isBlank()) emit(UploadModel("")) else {
        (repository.uploadResource(
            UploadRepository.UploadTarget.FROMM,
            LocalAudio(filePath),
            null,
        ) as UploadedResource.Audio).also {
            emit(UploadModel(it.url))
        }
    }
}
