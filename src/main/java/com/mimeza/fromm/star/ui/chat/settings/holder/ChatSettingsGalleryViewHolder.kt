/*
 * Binds the Gallery row of the chat settings list in chat_settings_item. It sets the title and
 * forwards taps to the EventHolder's handler.
 */
package com.mimeza.fromm.star.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.model3.Gallery
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import eventholder.EventHolder
import recycler.BaseViewHolder
import recycler.HolderEvent

/** The gallery row: a tap opens the room's media. */
class ChatSettingsGalleryViewHolder(view: View, val eventHolder: HolderEvent) : BaseViewHolder(view, eventHolder) {
    private val title = view.requireViewById<TextView>(R.id.settings_title)

    override fun bind(target: Any) {
        val item = target as Gallery
        title.text = item.title.asString(context)
        // Each bind replaces the row's click listener. The tap carries no item, and the event must
        // be an EventHolder, or the cast throws on tap.
        itemView.setOnClickListener { (eventHolder as EventHolder).handler.onGalleryClicked() }
    }

    companion object {
        @JvmField
        val BINDING = ReplyDiffCallback(14)

        @JvmField
        val FACTORY: (ViewGroup, HolderEvent) -> ChatSettingsGalleryViewHolder = { parent, event ->
            ChatSettingsGalleryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_settings_item, parent, false), event)
        }
    }
}
