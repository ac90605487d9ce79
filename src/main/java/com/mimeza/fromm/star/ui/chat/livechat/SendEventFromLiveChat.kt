/*
 * Sends a page-view analytics event for the live chat room. It reads the room state once, then
 * sends the chat id, the admin name and the fragment's start time to the activity.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import com.mimeza.fromm.core.analytics.mixpanel.EventAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.util2.CommonUtils

fun sendEventFromLiveChat(fragment: LiveChatFragment) {
    CoroutineScope(Dispatchers.Main).launch {
        // first() suspends until the flow emits, so the event is sent only once a room state, and
        // with it the admin name, is available.
        val peersName = fragment.chatViewModel.chatRoomState
            .first().starAdminName
        val action = EventAction.VIEW_PAGE.withCurrentPage("live_chatroom_arti")
        val data = JSONObject()
        data.put("star_id", fragment.chatViewModel.currentChatId)
        data.put("artist_name", peersName)
        data.put("Time", fragment.startTime)
        CommonUtils.sendEventToActivity(fragment, action, data)
    }
}
