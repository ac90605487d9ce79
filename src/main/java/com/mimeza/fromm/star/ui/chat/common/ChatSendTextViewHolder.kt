package com.mimeza.fromm.star.ui.chat.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import holder.BaseViewHolder
import holder.HolderEvent

/**
 * Defines no bind override; CREATOR only inflates chat_send_text_holder, using parent's layout
 * params without attaching to it.
 */
class ChatSendTextViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {
    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatSendTextViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_text_holder, parent, false)
            ChatSendTextViewHolder(view, holderEvent)
        }
    }
}
