package app.chat.listeners

import android.view.View
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.ui.chat.common.ChatSendVideoViewHolder

class OptionClickListener(private val host: ChatSendVideoViewHolder, private val item: SendVideoMessage,private val action:Int)
    :View.OnClickListener {
    override fun onClick(view: View) {
        // Codes other than 0 and 1 dismiss the option. A listener of another type makes the cast
        // throw.
        when(action){
            0 -> (host.listener as OptionActionListener).onOptionClick(item)
            1 -> (host.listener as OptionActionListener).onOptionLongClick(item)
            else -> ( host.listener as OptionActionListener).onOptionDismiss(item)
        }
    }
}
