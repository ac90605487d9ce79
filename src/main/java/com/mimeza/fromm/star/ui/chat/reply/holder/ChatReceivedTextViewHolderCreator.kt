/*
 * Inflates the received text layout without attaching it, since the RecyclerView attaches rows
 * itself, and wraps it in a ReplyStatusHolderSpec for the adapter.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatReceivedTextViewHolderCreator : (ViewGroup, HolderEvent) -> ReplyStatusHolderSpec {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ReplyStatusHolderSpec =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_received_text, parent, false)
                .let { ReplyStatusHolderSpec(it, holderEvent) }
}
