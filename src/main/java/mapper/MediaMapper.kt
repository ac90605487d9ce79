package mapper

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.source.MediaPagingSource
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaParam

/**
 * Makes the paging source of a room's media for each new Pager generation.
 */
class MediaMapper {
    fun create(chatRepository: ChatRepositoryImpl, param: GetAllMediaParam): MediaPagingSource =
        MediaPagingSource(chatRepository = chatRepository, starId = param.starId)
}
