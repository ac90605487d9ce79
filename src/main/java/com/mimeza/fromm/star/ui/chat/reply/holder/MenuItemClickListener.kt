package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.MenuItem
import android.widget.PopupMenu
import app.chat.listeners.ImageEventListener
import app.chat.listeners.TextEventListener
import app.chat.listeners.TimerEventListener
import app.chat.listeners.VideoEventListener
import chatmodel.ChatItem
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder
import viewholder.BaseViewHolder

/**
 * Routes a popup choice to the holder's event listener. kind must match the value
 * LongClickListener used for the same holder and item.
 */
class MenuItemClickListener(
    private val holder: BaseViewHolder,
    private val item: ChatItem,
    private val kind: Int
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(menuItem: MenuItem): Boolean = when (kind) {
        0 -> {
            val holder = holder as ReplyStatusHolderSpec
            val item = item as ReceivedTextMessage
            // In HolderFactory these route to copy, delete and report. Any other ID does nothing.
            when (menuItem.itemId) {
                R.id.chat_copy -> (holder.holderEvent as ChatReplyHolderListener).onLongClickReply(item)
                R.id.chat_delete -> (holder.holderEvent as ChatReplyHolderListener).onClickReply(item)
                R.id.chat_report -> (holder.holderEvent as ChatReplyHolderListener).onClickProfile(item)
            }
            // Every branch returns false, even after handling an item.
            false
        }

        1 -> {
            val holder = holder as ChatSendAudioViewHolder
            val item = item as SendAudio
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.holderEvent as ImageEventListener).onDelete(item)
            }
            false
        }

        2 -> {
            val holder = holder as ChatSendImageViewHolder
            val item = item as SendImageMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.holderEvent as TimerEventListener).onDelete(item)
            }
            false
        }

        3 -> {
            val holder = holder as ChatSendTextViewHolder
            val item = item as SendTextMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.holderEvent as VideoEventListener).onDelete(item)
                R.id.chat_copy -> (holder.holderEvent as VideoEventListener).onCopy(item)
            }
            false
        }

        else -> {
            // Every kind outside 0 to 3 is treated as video.
            val holder = holder as ChatSendVideoViewHolder
            val item = item as SendVideoMessage
            when (menuItem.itemId) {
                R.id.chat_delete -> (holder.holderEvent as TextEventListener).onDelete(item)
            }
            false
        }
    }
}
