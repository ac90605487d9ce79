package com.mimeza.fromm.star.ui.home

import app.content.Content
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.domain.star.usecase.usecase.GetUserIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Shared by HomeActivity and its tabs: the chat-room list the chat tab shows (Content of the rooms
 * once loaded) and the room taps that HomeActivity turns into ChatActivity. roomListHolder is the
 * graph's P_2 of kind 22 that the chat-room list code works with.
 */
class HomeViewModel internal constructor(
    private val getUserIdUseCase: GetUserIdUseCase,
    val roomListHolder: Any,
) : CommonUiViewModel() {
    private val chatRooms = MutableStateFlow<Any?>(null)
    val chatRoomsFlow: StateFlow<Any?> = chatRooms.asStateFlow()

    private val chatRoomClicks = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val chatRoomClickFlow: SharedFlow<Any> = chatRoomClicks.asSharedFlow()

    /** The signed-in user's id; fails when nobody is signed in. */
    internal fun userId(): Flow<String> = getUserIdUseCase()

    fun setChatRooms(rooms: List<Any?>) {
        chatRooms.value = Content(rooms.toMutableList())
    }

    fun onChatRoomClick(roomId: String) {
        chatRoomClicks.tryEmit(ChatRoomClickEvent(roomId))
    }
}

/** A tap on the chat room of star roomId. */
data class ChatRoomClickEvent(val roomId: String)
