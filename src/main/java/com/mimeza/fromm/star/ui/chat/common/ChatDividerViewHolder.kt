/*
 * Renders divider rows in the chat list. CREATOR inflates chat_date_divider_holder without
 * attaching it and wraps it in this holder; viewTypeFactory passes 5 to ReplyDiffCallback.
 */
package com.mimeza.fromm.star.ui.chat.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.model3.DividerChatMessage
import databinding.ChatDateDividerBinding
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import format.DateFormatter
import recycler.BaseViewHolder
import recycler.HolderEvent

/**
 * Binds DividerChatMessage items, showing a date, a fixed string or the item's own text.
 */
class ChatDividerViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {
    private val binding = ChatDateDividerBinding.bind(view)

    override fun bind(item: Any) {
        // Any other item type fails this cast with ClassCastException, so only DividerChatMessage
        // items may be bound here.
        item as DividerChatMessage

        // Branches on the position of the divider type
        when (item.type.ordinal) {
            // Ordinal 0 shows item.date formatted by DateFormatter, using the text view's own
            // context.
            0 -> {
                (binding.text as TextView).text = DateFormatter.formatDate(item.date, (binding.text as TextView).context)
            }
            1 -> {
                val text = binding.text as TextView
                // Ordinal 1 ignores the item's data and always shows the same string resource.
                text.text = text.resources.getString(R.string.locale_title_0)
            }
            // Ordinal 2 resolves the item's own text against the holder's context. Ordinals above
            // 2 leave whatever text the view showed from its previous bind.
            2 -> {
                (binding.text as TextView).text = item.text.asString(context)
            }
            else -> {}
        }
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatDividerViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_date_divider_holder, parent, false)
            ChatDividerViewHolder(view, holderEvent)
        }

        @JvmField
        val viewTypeFactory = ReplyDiffCallback(5)
    }
}
