package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import viewholder.HolderEvent

/**
 * Creator for received text rows. It inflates chat_received_text without attaching it, leaving
 * that to RecyclerView.
 */
internal object ChatReceivedTextViewHolderCreator : (ViewGroup, HolderEvent) -> ChatReceivedTextViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatReceivedTextViewHolder =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_received_text, parent, false)
                .let { ChatReceivedTextViewHolder(it, holderEvent) }
}
