/*
 * Binds the Translation row of the chat settings list in chat_settings_item. It shows the title
 * and sends taps, without the item, to the EventHolder's handler.
 */
package com.mimeza.fromm.star.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.chat.model3.Translation
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import eventholder.EventHolder
import recycler.BaseViewHolder
import recycler.HolderEvent

/** The translation row: a tap opens the translation language settings. */
class ChatSettingsTranslationViewHolder(view: View, val eventHolder: HolderEvent) : BaseViewHolder(view, eventHolder) {
    private val title = view.requireViewById<TextView>(R.id.settings_title)

    override fun bind(target: Any) {
        val item = target as Translation
        title.text = item.title.asString(context)
        itemView.setOnClickListener { (eventHolder as EventHolder).handler.onTranslationClicked() }
    }

    companion object {
        @JvmField
        val BINDING = ReplyDiffCallback(16)

        /**
         * Inflates against parent for layout params without attaching. The RecyclerView adds the
         * row itself, so attaching here would give the view a parent too early.
         */
        @JvmField
        val FACTORY: (ViewGroup, HolderEvent) -> ChatSettingsTranslationViewHolder = { parent, event ->
            ChatSettingsTranslationViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_settings_item, parent, false), event)
        }
    }
}
