package com.mimeza.fromm.data.star.source

import androidx.paging.PagingSource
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

            LoadResult.Page(
                data = data,
                prevKey = params.key?.let { date },
                nextKey = data.first().createdAt,
            )
        } catch (e: Exception) {
            // Any failure becomes an error result instead of propagating to Paging.
            e.printStackTrace()
            LoadResult.Error(e)
        }
    }
}
