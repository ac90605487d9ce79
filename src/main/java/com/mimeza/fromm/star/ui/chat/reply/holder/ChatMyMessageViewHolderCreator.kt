package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import viewholder.HolderEvent

/**
 * Creator for the user's own text rows. The view is inflated unattached so that RecyclerView can
 * add it.
 */
internal object ChatMyMessageViewHolderCreator : (ViewGroup, HolderEvent) -> ChatMyMessageViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatMyMessageViewHolder =
        LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_my_message, parent, false)
                .let { ChatMyMessageViewHolder(it, holderEvent) }
}
