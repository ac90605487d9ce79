package app.chat.listeners

import android.view.View
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder

class OptionClickListener(private val host: ChatSendVideoViewHolder, private val item: SendVideoMessage,private val action:Int)
    :View.OnClickListener {
    override fun onClick(view: View) {
        // Code 0 opens the video, 1 is the failed video's retry button; every other code cancels
        // the send. A listener of another type makes the cast throw.
        when(action){
            0 -> (host.listener as VideoEventListener).onVideoClicked(item)
            1 -> (host.listener as VideoEventListener).onVideoRetried(item)
            else -> ( host.listener as VideoEventListener).onVideoShared(item)
        }
    }
}
