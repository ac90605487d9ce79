package app.chat.listeners

import android.view.View
import app.chat.model3.SendImageMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder

class ChannelItemClickListener(private val host: ChatSendImageViewHolder, private val item: SendImageMessage,private val action: Int)
    :View.OnClickListener {
    override fun onClick(view: View) {
        // Codes 0 and 1 mean click and long click. Every other code, including negative ones,
        // deletes the item.
        when(action){
            0 -> {(host.listener as ChannelActionListener).onChannelClick(item)}
            1 -> {(host.listener as ChannelActionListener).onChannelLongClick(item)}
            else -> {(host.listener as ChannelActionListener).onChannelDelete(item)}
        }
    }
}
