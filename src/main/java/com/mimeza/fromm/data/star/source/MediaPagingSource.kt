package com.mimeza.fromm.data.star.source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.mimeza.fromm.data.datasource.network.legacy.arti.model.ChatMediaModel
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import java.util.Date

class MediaPagingSource(
    private val chatRepository: ChatRepositoryImpl,
    private val starId: String
) : PagingSource<Date, ChatMediaModel>() {

    private val pageSize = 100

    override suspend fun load(params: LoadParams<Date>): LoadResult<Date, ChatMediaModel> {
        return try {
            // The first load has no key and starts from the current time.
            val date = params.key ?: Date()
            val data = chatRepository.getAllChatMedia(date, pageSize, starId)

            // The server lists newest first, so the next (older) page starts before the last item;
            // an empty page ends the list.
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = data.lastOrNull()?.createdAt,
            )
        } catch (e: Exception) {
            // Any failure becomes an error result instead of propagating to Paging.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }

    // A refresh starts again from the newest media.
    override fun getRefreshKey(state: PagingState<Date, ChatMediaModel>): Date? = null
}
