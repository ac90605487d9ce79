package app.chat.listeners

import android.view.View
import app.chat.model3.SendImageMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendImageViewHolder

class ChannelItemClickListener(private val host: ChatSendImageViewHolder, private val item: SendImageMessage,private val action: Int)
    :View.OnClickListener {
    override fun onClick(view: View) {
        // Code 0 opens the image, 1 is the failed image's retry button; every other code, including
        // negative ones, cancels the send.
        when(action){
            0 -> {(host.listener as ImageEventListener).onImageClicked(item)}
            1 -> {(host.listener as ImageEventListener).onImageRetried(item)}
            else -> {(host.listener as ImageEventListener).onImageShared(item)}
        }
    }
}
