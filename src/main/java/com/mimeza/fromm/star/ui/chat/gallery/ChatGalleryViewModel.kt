/*
 * View model for the chat gallery screen. It keeps the room id and the latest page data, and turns
 * item taps and back-button taps into one-shot events that are emitted on eventFlow.
 */
package com.mimeza.fromm.star.ui.chat.gallery

import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.framework.h_2
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.GetAllMediaUseCase
import event.BackButtonEvent
import event.ImageDetailEvent
import event.VideoDetailEvent
import androidx.paging.PagingData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import app.chat.model3.GalleryItem

class ChatGalleryViewModel(
    val useCase: GetAllMediaUseCase,
    val mapper: h_2
) : CommonUiViewModel() {

    /**
     * This flow has no replay or buffer, so an event emitted while nothing collects eventFlow is
     * lost.
     */
    private val events = MutableSharedFlow<Any>()

    val eventFlow = events.asSharedFlow()

    var lastQuery: String = ""

    /** The room whose media the gallery lists; the screen sets it from the chat view model. */
    var starId: String = ""

    /** The last page data the gallery submitted. */
    val mediaItems = MutableStateFlow<PagingData<GalleryItem>>(PagingData.empty())

    fun onItemClicked(item: GalleryItem) {
        viewModelScope.launch {
            // isVideo decides the event. A video event carries the content, the thumbnail and the
            // running time converted to Int, while an image event carries only the content.
            if (item.isVideo) {
                events.emit(VideoDetailEvent(item.content, item.thumbnail, item.runningTime.toInt()))
            } else {
                events.emit(ImageDetailEvent(item.content))
            }
        }
    }

    fun backButtonClicked() {
        viewModelScope.launch { events.emit(BackButtonEvent) }
    }
}
