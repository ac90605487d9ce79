/*
 * Rewrites each page it collects by passing every item through the repository's resolveMedia, then
 * sends the new page on to the upstream collector.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

/**
 * [GetAllMediaUseCase] sayfalarındaki öğeleri dönüştürüp yollar.
 */
internal class GetAllMediaMapper(private val upstream: FlowCollector<PagingData<Any>>, private val useCase: GetAllMediaUseCase) : FlowCollector<PagingData<Any>> {

    override suspend fun emit(value: PagingData<Any>) {
        // The mapped copy is sent instead of the original PagingData, and items keep their page
        // positions.
        upstream.emit(value.map { item -> useCase.chatRepository.resolveMedia(item) })
    }
}
