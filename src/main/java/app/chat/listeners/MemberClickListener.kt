package app.chat.listeners

import android.view.View
import app.chat.model3.SendTextMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder

class MemberClickListener(private val host: ChatSendTextViewHolder, private val item: SendTextMessage,private val action:Int)
    :View.OnClickListener{
    override fun onClick(view: View) {
        // Code 0 is the failed text's retry button; any other value cancels the send.
        when(action){
            0 -> {(host.listener as TextEventListener).onTextRetried(item)}
            else -> {(host.listener as TextEventListener).onTextShared(item)}
        }    }
}
