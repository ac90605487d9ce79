/*
 * Binds the Alarm row of the chat settings list in the shared chat_settings_item layout: a title
 * and a switch that this holder makes visible. FACTORY inflates the row, bind fills it per item,
 * and switch changes go to the EventHolder's handler.
 */
package com.mimeza.fromm.star.ui.chat.settings.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import app.chat.model3.Alarm
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import eventholder.EventHolder
import recycler.BaseViewHolder
import recycler.HolderEvent

/** The push row: its switch turns the room's push on or off. */
class ChatSettingsAlarmViewHolder(view: View, val eventHolder: HolderEvent) : BaseViewHolder(view, eventHolder) {
    private val title = view.requireViewById<TextView>(R.id.settings_title)
    private val switch = view.requireViewById<CompoundButton>(R.id.settings_switch).apply { visibility = View.VISIBLE }

    override fun bind(target: Any) {
        // The adapter must give this holder only Alarm items; any other item throws
        // ClassCastException.
        val item = target as Alarm
        title.text = item.title.asString(context)
        // The listener is set after the state so binding does not report a change.
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = item.isChecked
        // The handler receives only the new checked state. The holder's event must be an
        // EventHolder, or the cast throws when the switch flips.
        switch.setOnCheckedChangeListener { _, checked -> (eventHolder as EventHolder).handler.onAlarmSwitchChanged(checked) }
    }

    companion object {
        @JvmField
        val BINDING = ReplyDiffCallback(13)

        @JvmField
        val FACTORY: (ViewGroup, HolderEvent) -> ChatSettingsAlarmViewHolder = { parent, event ->
            ChatSettingsAlarmViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.chat_settings_item, parent, false), event)
        }
    }
}
