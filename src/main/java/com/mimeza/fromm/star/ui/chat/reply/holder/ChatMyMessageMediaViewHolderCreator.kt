/*
 * Inflates the media layout for the user's own messages without attaching it to the parent, and
 * wraps it in an OutgoingReplyHolderSpec for the adapter.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatMyMessageMediaViewHolderCreator : (ViewGroup, HolderEvent) -> OutgoingReplyHolderSpec {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): OutgoingReplyHolderSpec =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.chat_my_message_media, parent, false)
            .let { OutgoingReplyHolderSpec(it, holderEvent) }
}
