package app.chat.listeners

import android.view.View
import app.chat.model3.SendTextMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendTextViewHolder

class MemberClickListener(private val host: ChatSendTextViewHolder, private val item: SendTextMessage,private val action:Int)
    :View.OnClickListener{
    override fun onClick(view: View) {
        // Only code 0 is a plain click. Any other value is handled as a long click.
        when(action){
            0 -> {(host.listener as ChatReceivedTextViewHolder).onTextClicked(item)}
            else -> {(host.listener as ChatReceivedTextViewHolder).onTextLongClicked(item)}
        }    }
}
