/*
 * Sits between an upload flow and the caller's collector. Each emit here forwards one mapped
 * result downstream in the same coroutine.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.datasource.network.legacy.arti.model.UploadModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * 업로드 응답을 [UploadResult]로 바꿔 전달한다.
 */
internal class UploadUrlMapper(private val upstream: FlowCollector<UploadResult>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not an UploadModel throws ClassCastException and ends the collection.
        val model = value as UploadModel
        UploadResult(model.key, model.subKey).let { upstream.emit(it) }
    }
}
