package app.chat.listeners

import android.view.View
import app.chat.model3.SendAudio
import com.mimeza.fromm.star.ui.chat.common.ChatSendAudioViewHolder

/**
 * Any action code outside 0 to 3 falls through to reply. Every branch casts host.listener, so a
 * listener of another type throws ClassCastException.
 */
class ChatItemClickListener(private val host: ChatSendAudioViewHolder, private val item: SendAudio, private val action: Int)
    : View.OnClickListener {
    override fun onClick(view: View) {
        when(action){
            0 -> (host.listener as ChatActionListener).onItemClick(item)
            1 -> (host.listener as ChatActionListener).onItemLongClick(item)
            2 -> (host.listener as ChatActionListener).onItemRetry(item)
            3 -> (host.listener as ChatActionListener).onItemDelete(item)
            else -> (host.listener as ChatActionListener).onItemReply(item)
        }
    }
}
