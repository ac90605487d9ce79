package com.mimeza.fromm.data.star.repositories

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import app.chat.media.LocalImage
import com.mimeza.fromm.domain.media.model.UploadedResource
import com.mimeza.fromm.domain.media.repositories.UploadRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import upload.ResourceRepository

/**
 * 이미지 파일 업로드를 처리하는 Flow를 생성합니다.
 *
 * @param repository 업로드 작업을 수행할 리포지토리
 * @param path 업로드할 이미지 파일의 로컬 경로
 * @param width 이미지 너비
 * @param height 이미지 높이
 * @param progress 업로드 진행률 콜백
 * @return 업로드 결과를 담은 [UploadModel]을 방출하는 Flow
 */
fun uploadImageFlow(
    repository: ResourceRepository,
    path: String,
    width: Int,
    height: Int,
    progress: (Int) -> Unit,
): Flow<UploadModel> = flow {
    // A blank path skips the upload and emits an empty url. The callback passes upload progress
    // through unchanged, and a non-Image result throws ClassCastException.
    if (path.isBlank()) emit(UploadModel("")) else {
        (repository.uploadResource(
            UploadRepository.UploadTarget.FROMM,
            LocalImage(path, width, height),
            { progress(it) },
        ) as UploadedResource.Image).also {
            emit(UploadModel(it.url))
        }
    }
}
