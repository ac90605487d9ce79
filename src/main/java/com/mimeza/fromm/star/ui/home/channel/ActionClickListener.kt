package com.mimeza.fromm.star.ui.home.channel

import android.view.View
import binding.ChannelBinding
import com.mimeza.fromm.star.ui.home.chatrooms.holder.ChatRoomItemViewHolder
import app.chat.model3.ChatRoom
import app.chat.model3.GalleryItem
import app.chat.gallery.ChatGalleryViewModelHolder
import com.mimeza.fromm.star.ui.chat.gallery.holder.ChatGalleryViewHolder
import app.chat.model3.Reply
import com.mimeza.fromm.star.ui.chat.common.ChatReplyViewHolder
import com.mimeza.fromm.star.ui.chat.room.ChatRoomEventListener
import presenter.ChatRoomsPresenter

/**
 * Dispatches on type: 0 expects the channel fragment and its binding, and a mismatch throws
 * ClassCastException on click. Any other type, negative included, falls to the chat room branch.
 * Type 1 is the room's reply row: it opens the replies of its message. 2 is a gallery row (its holder
 * and GalleryItem). (The password, chat-settings and translation branches, 3–6, wait for their
 * holders to compile.)
 */
class ActionClickListener(val type: Int, val target: Any, val payload: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                with(target as ChannelFragment) {
                    payload as ChannelBinding
                    loadUrlWithParams(payload.webView, viewModel.url.value)
                }
            }
            1 -> {
                with(target as ChatReplyViewHolder) {
                    (listener as ChatRoomEventListener).onReplyClicked(payload as Reply)
                }
            }
            2 -> {
                with(target as ChatGalleryViewHolder) {
                    payload as GalleryItem
                    (listener as ChatGalleryViewModelHolder).viewModel.onItemClicked(payload)
                }
            }
            else -> {
                with(target as ChatRoomItemViewHolder) {
                    payload as ChatRoom
                    (listener as ChatRoomsPresenter).callback.onChatRoomClick(payload.id)
                }
            }
        }
    }
}
