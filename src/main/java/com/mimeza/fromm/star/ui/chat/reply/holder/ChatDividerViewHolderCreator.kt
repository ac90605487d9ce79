/*
 * Inflates the date divider layout without attaching it to the parent and wraps it in a
 * ReplyBubbleHolderSpec, as a function the adapter calls with a parent and a listener.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mimeza.fromm.star.R
import recycler.HolderEvent

internal object ChatDividerViewHolderCreator : (ViewGroup, HolderEvent) -> ReplyBubbleHolderSpec {

    override fun invoke(parent: ViewGroup, holderEvent: HolderEvent): ReplyBubbleHolderSpec =
        LayoutInflater.from(parent.context)
                .inflate(R.layout.chat_date_divider_holder, parent, false)
                .let { ReplyBubbleHolderSpec(it, holderEvent) }
}
