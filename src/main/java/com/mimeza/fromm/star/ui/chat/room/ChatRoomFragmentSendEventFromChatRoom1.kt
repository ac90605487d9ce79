/*
 * Sends a page-view analytics event for the chat room once the artist name is known.
 */
package com.mimeza.fromm.star.ui.chat.room

import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import ext.trackEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import org.json.JSONObject

/**
 * @see ChatRoomFragment.sendEventFromChatRoom
 */
private class `ChatRoomFragmentSendEventFromChatRoom1`(private val `$fragment`: ChatRoomFragment) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // first suspends until chatRoomState emits a state with a non-empty starAdminName, so the
    // event is never sent with a blank artist name.
    val starName = `$fragment`.chatViewModel.chatRoomState.first {
      it.starAdminName.isNotEmpty()
    }.starAdminName
    val eventName = EventAction.VIEW_PAGE("chatroom_arti")
    `$fragment`.trackEvent(eventName, JSONObject().apply {
      put("star_id", `$fragment`.chatViewModel.currentChatId)
      put("artist_name", starName)
      put("Time", `$fragment`.startTime)
    })
  }
}
