/*
 * Inflates the plain layout for the user's own messages, leaving attachment to the RecyclerView,
 * and wraps it in an OutgoingMessageHolderSpec for the adapter.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatMyMessageViewHolderCreator : (ViewGroup, HolderEvent) -> OutgoingMessageHolderSpec {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): OutgoingMessageHolderSpec =
        LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_my_message, parent, false)
                .let { OutgoingMessageHolderSpec(it, holderEvent) }
}
