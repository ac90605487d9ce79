package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.View
import android.widget.TextView
import bindings.ChatDividerBinding
import app.chat.model3.DividerMessage
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatReply.DividerType
import dateformat.toDividerDateString
import viewholder.BaseViewHolder
import viewholder.HolderEvent

class ReplyBubbleHolderSpec(
    view: View,
    holderEvent: HolderEvent
) : BaseViewHolder(view, holderEvent)
{

    private val binding = ChatDividerBinding.bind(view)

    override fun bind(item: Any)
    {
        // The cast throws ClassCastException if the adapter passes anything other than a
        // DividerMessage.
        val message = item as DividerMessage

        // Only DATE shows the message's own date; every other divider type shows the fixed
        // new-message string.
        if (message.type == DividerType.DATE)
        {
            (binding.second as TextView).text = message.date.toDividerDateString((binding.second as TextView).context)
        } else
        {
            (binding.second as TextView).text = (binding.second as TextView).resources.getString(R.string.new_message)
        }
    }

    companion object
    {
        val viewTypeFactory = ViewTypeFactory(1)

        val creator: (View, HolderEvent) -> ReplyBubbleHolderSpec = ::ReplyBubbleHolderSpec
    }
}
