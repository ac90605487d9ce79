package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import viewholder.HolderEvent

/**
 * Creator for the media row of the user's own messages. attachToRoot is false because RecyclerView
 * attaches the view.
 */
internal object ChatMyMessageMediaViewHolderCreator : (ViewGroup, HolderEvent) -> ChatMyMessageMediaViewHolder {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ChatMyMessageMediaViewHolder =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_my_message_media, parent, false)
            .let { ChatMyMessageMediaViewHolder(it, holderEvent) }
}
