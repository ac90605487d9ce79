/*
 * Binds a divider row from a DividerMessage. A DATE divider shows its date formatted by
 * DateFormatter, and any other divider type shows the recent_chat_new_message string. The binding
 * comes from ChatDateDividerBinding.bind, and the companion exposes a constructor reference and
 * ReplyDiffCallback(1).
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.View
import android.widget.TextView
import databinding.ChatDateDividerBinding
import app.chat.model3.DividerMessage
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatReply.DividerType
import format.DateFormatter
import recycler.BaseViewHolder
import recycler.HolderEvent

class ReplyBubbleHolderSpec(
    view: View,
    holderEvent: HolderEvent
) : BaseViewHolder(view, holderEvent)
{

    private val binding = ChatDateDividerBinding.bind(view)

    override fun bind(item: Any)
    {
        val message = item as DividerMessage

        // Both branches set the text, so a recycled divider never keeps the other type's label.
        if (message.type == DividerType.DATE)
        {
            (binding.text as TextView).text = DateFormatter.formatDate(message.date, (binding.text as TextView).context)
        } else
        {
            (binding.text as TextView).text = (binding.text as TextView).resources.getString(R.string.recent_chat_new_message)
        }
    }

    companion object
    {
        val viewTypeFactory = ReplyDiffCallback(1)

        val creator: (View, HolderEvent) -> ReplyBubbleHolderSpec = ::ReplyBubbleHolderSpec
    }
}
