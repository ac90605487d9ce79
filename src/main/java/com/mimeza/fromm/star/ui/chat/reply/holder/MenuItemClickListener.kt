/*
 * Sends a popup menu choice to the holder's listener, with kind choosing both the item's type and
 * the listener interface it is cast to, using the same numbering as LongClickListener. Only the
 * menu ids listed in each branch do anything, and any other id is ignored. Every branch returns
 * false, whatever was chosen.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.MenuItem
import android.widget.PopupMenu
import app.chat.listeners.ImageEventListener
import app.chat.listeners.TextEventListener
import app.chat.listeners.TimerEventListener
import app.chat.listeners.VideoEventListener
import app.chat.model3.ChatItem
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.R
import recycler.BaseViewHolder

class MenuItemClickListener(
    private val holder: BaseViewHolder,
    private val item: ChatItem,
    private val kind: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (kind) {
        0 -> {
            val item = item as ReceivedTextMessage
            when (menuItem.itemId) {
                // When the listener is a HolderFactory, copy ends in onMessageCopyClicked with the
                // message text, delete ends in onMessageDeleteClicked and report ends in
                // onMessageReportClicked, because of how HolderFactory maps these callbacks.
                R.id.chat_copy -> (holder.listener as ChatReplyHolderListener).onLongClickReply(item)
                R.id.chat_delete -> (holder.listener as ChatReplyHolderListener).onClickReply(item)
                R.id.chat_report -> (holder.listener as ChatReplyHolderListener).onClickProfile(item)
            }
            false
        }

        1 -> {
            val item = item as SendAudio
            when (menuItem.itemId) {
                // Kinds 1, 2 and the else branch act only on chat_delete, so any other entry in
                // their menu does nothing.
                R.id.chat_delete -> (holder.listener as TimerEventListener).onAudioDeleted(item)
            }
            false
        }

        2 -> {
            val item = item as SendImageMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.listener as ImageEventListener).onImageDeleted(item)
            }
            false
        }

        3 -> {
            val item = item as SendTextMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.listener as TextEventListener).onTextDeleted(item)
                R.id.chat_copy -> (holder.listener as TextEventListener).onMessageCopied(item)
            }
            false
        }

        else -> {
            val item = item as SendVideoMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.listener as VideoEventListener).onVideoDeleted(item)
            }
            false
        }
    }
}
