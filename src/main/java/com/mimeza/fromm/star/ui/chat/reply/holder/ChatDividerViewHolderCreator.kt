package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import viewholder.HolderEvent

/**
 * Same shape as the CREATOR lambdas. It inflates chat_divider without attaching it, because
 * RecyclerView adds the row itself.
 */
internal object ChatDividerViewHolderCreator : (ViewGroup, HolderEvent) -> ChatDividerViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatDividerViewHolder =
        LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_divider, parent, false)
                .let { ChatDividerViewHolder(it, holderEvent) }
}
