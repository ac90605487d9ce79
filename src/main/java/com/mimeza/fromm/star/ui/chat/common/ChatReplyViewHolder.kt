/*
 * Holds a reply bubble in the chat list; on bind its only job is to attach a click action for the
 * Reply item. The constructor checks that the bubble, message and time views exist, then keeps the
 * root as a ConstraintLayout. CREATOR inflates chat_send_reply_holder, and viewTypeFactory passes
 * 7 to ReplyDiffCallback.
 */
package com.mimeza.fromm.star.ui.chat.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.model3.Reply
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import com.mimeza.fromm.star.ui.home.channel.ActionClickListener
import recycler.BaseViewHolder
import recycler.HolderEvent
import views.ViewFinder

class ChatReplyViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {
    private val binding: ConstraintLayout

    init {
        // Looks up the required child views; fails with the id of the first one that is missing
        var missingId = R.id.layout_bubble
        var found: ConstraintLayout? = null
        // missingId advances before each lookup, so the thrown error names the first absent view.
        // The child views that are found are not kept.
        if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layout_bubble) != null) {
            missingId = R.id.tv_message
            if (ViewFinder.findChildViewById<TextView>(view, R.id.tv_message) != null) {
                missingId = R.id.tv_time
                if (ViewFinder.findChildViewById<TextView>(view, R.id.tv_time) != null) {
                    found = view as ConstraintLayout
                }
            }
        }
        binding = found ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        item as Reply

        // No item data is displayed. A click on the whole root goes to ActionClickListener with
        // this holder, the item and the value 1. Each bind replaces the previous listener, so a
        // recycled holder acts on the current item.
        binding.setOnClickListener(ActionClickListener(1, this, item))
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatReplyViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_send_reply_holder, parent, false)
            ChatReplyViewHolder(view, holderEvent)
        }

        @JvmField
        val viewTypeFactory = ReplyDiffCallback(7)
    }
}
