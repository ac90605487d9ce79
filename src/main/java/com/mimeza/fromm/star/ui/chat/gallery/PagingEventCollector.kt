package com.mimeza.fromm.star.ui.chat.gallery

import androidx.paging.PagingData
import androidx.paging.map
import app.chat.model2.ChatMediaDto
import kotlinx.coroutines.flow.FlowCollector
import app.chat.model3.GalleryItem

class PagingEventCollector(
    private val upstream: FlowCollector<PagingData<GalleryItem>>,
    private val viewModel: ChatGalleryViewModel
) : FlowCollector<PagingData<ChatMediaDto>> {

    // Converts each media DTO of the page into a gallery item before passing it on
    override suspend fun emit(value: PagingData<ChatMediaDto>) {
        // Only a type exactly equal to "video" marks a video; any other value, including a
        // different case, is treated as an image.
        upstream.emit(value.map { dto ->
            GalleryItem(dto.chatId, dto.content, dto.type == "video", dto.thumbnail, dto.runningTime)
        })
    }
}
