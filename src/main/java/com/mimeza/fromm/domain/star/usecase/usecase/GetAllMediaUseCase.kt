/*
 * Builds a paged stream of a star's media in which a Pager pulls pages from a source made by the
 * media factory and each item becomes a ChatMediaDto.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.chat.model2.ChatMediaDto
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import mapper.MediaMapper

class GetAllMediaUseCase(
    val chatRepository: ChatRepositoryImpl,
    val mediaSourceFactory: MediaMapper
) {

    /**
     * Tüm medyayı sayfalı olarak döner.
     */
    operator fun invoke(param: GetAllMediaParam): Flow<PagingData<ChatMediaDto>> {
        // param.size sets the page size, so a default GetAllMediaParam loads 100 items per page.
        val pager = Pager(PagingConfig(pageSize = param.size)) {
            // Paging calls this factory again each time it needs a new source, for example after
            // the old one is invalidated.
            mediaSourceFactory.create(chatRepository, param)
        }
        // Each server media item becomes the DTO the gallery shows.
        return pager.flow.map { page -> page.map { it.toChatMediaDto() } }
    }
}
