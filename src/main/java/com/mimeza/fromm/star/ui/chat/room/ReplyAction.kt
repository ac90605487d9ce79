/*
 * Navigates from the chat room to the reply dialog, passing the chat id under the key starChatId
 * in a Bundle built anew on each read.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class ReplyAction(
    val starChatId: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("starChatId", starChatId)
        }
    override val actionId = R.id.action_fragment_chat_room_to_dialog_fragment_chat_reply

    override fun toString(): String = "ActionToReply(starChatId=$starChatId)"
}
