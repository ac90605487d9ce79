/*
 * Binds the RoomTitle row of the chat settings list in chat_settings_item. It shows the title,
 * puts the current name in the content text that this holder makes visible, and forwards taps.
 */
package com.mimeza.fromm.star.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.model3.RoomTitle
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import eventholder.EventHolder
import recycler.BaseViewHolder
import recycler.HolderEvent

/** The room name row: shows the name; a tap opens the name screen. */
class ChatSettingsRoomTitleViewHolder(view: View, val eventHolder: HolderEvent) : BaseViewHolder(view, eventHolder) {
    private val title = view.requireViewById<TextView>(R.id.settings_title)
    private val content = view.requireViewById<TextView>(R.id.settings_content).apply { visibility = View.VISIBLE }

    override fun bind(target: Any) {
        val item = target as RoomTitle
        title.text = item.title.asString(context)
        content.text = item.content.asString(context)
        // The listener captures this bind's item, so a recycled holder reports the row it shows
        // now. The event must be an EventHolder, or the cast throws.
        itemView.setOnClickListener { (eventHolder as EventHolder).handler.onRoomTitleClicked(item) }
    }

    companion object {
        @JvmField
        val BINDING = ReplyDiffCallback(15)

        /**
         * Inflates with the parent for layout params but does not attach, leaving attachment to
         * the RecyclerView.
         */
        @JvmField
        val FACTORY: (ViewGroup, HolderEvent) -> ChatSettingsRoomTitleViewHolder = { parent, event ->
            ChatSettingsRoomTitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_settings_item, parent, false), event)
        }
    }
}
