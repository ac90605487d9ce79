package com.mimeza.fromm.star.ui.chat.livechat

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyFragment
import com.mimeza.fromm.star.ui.chat.room.ChatRoomFragment

/**
 * The chat lists' scroll handling; kind picks the list: 0 live chat, 1 replies, 2 the room. The
 * room loads older messages once its first row shows and offers the scroll-down button while the
 * newest row is out of sight, as do the replies and the live chat.
 */
class ChatScrollListener(private val fragment: Fragment, private val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        when (kind) {
            2 -> {
                val room = fragment as ChatRoomFragment
                if (layoutManager.findFirstVisibleItemPosition() == 0) room.chatViewModel.loadMore()
                val lastShown = layoutManager.findLastVisibleItemPosition() >= room.chatAdapter.itemCount - 1
                room.binding.imgScrollDown.visibility = if (lastShown) View.GONE else View.VISIBLE
            }
            1 -> {
                val replies = fragment as ChatReplyFragment
                val lastShown = layoutManager.findLastVisibleItemPosition() >= (recyclerView.adapter?.itemCount ?: 0) - 1
                replies.binding.scrollDownButton.visibility = if (lastShown) View.GONE else View.VISIBLE
            }
            else -> {
                val live = fragment as LiveChatFragment
                val lastShown = layoutManager.findLastVisibleItemPosition() >= live.adapter.itemCount - 1
                live.binding.imgScrollDown.visibility = if (lastShown) View.GONE else View.VISIBLE
            }
        }
    }
}
