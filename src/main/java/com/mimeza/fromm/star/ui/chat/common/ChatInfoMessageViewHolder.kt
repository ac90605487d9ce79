/*
 * Shows an info row in the chat list for an edited or deleted message, together with its time. The
 * constructor checks that the inflated layout has every expected child view before building the
 * binding. A mismatched layout therefore fails when the holder is created rather than on bind.
 * bind then fills only the message and time texts.
 */
package com.mimeza.fromm.star.ui.chat.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.chat.model3.InfoSendMessage
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.model.ChatMessage
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import databinding.ChatInfoMessageBinding
import format.DateFormatter
import recycler.BaseViewHolder
import recycler.HolderEvent
import views.ViewFinder

class ChatInfoMessageViewHolder(view: View, holderEvent: HolderEvent) : BaseViewHolder(view, holderEvent) {
    /**
     * Assigned once in init; it wraps the root and the message and time text views.
     */
    private val binding: ChatInfoMessageBinding

    init {
        // Looks up the required child views; fails with the id of the first one that is missing
        var missingId = R.id.guideline_begin
        var found: ChatInfoMessageBinding? = null
        // Before each lookup, missingId is moved to that lookup's id, so when the chain stops it
        // names the view that was not found. The guidelines, icon and content layout are checked
        // for presence but not kept.
        if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_begin) != null) {
            missingId = R.id.guideline_end
            if (ViewFinder.findChildViewById<Guideline>(view, R.id.guideline_end) != null) {
                missingId = R.id.iv_icon
                if (ViewFinder.findChildViewById<ImageView>(view, R.id.iv_icon) != null) {
                    missingId = R.id.layout_content
                    if (ViewFinder.findChildViewById<ConstraintLayout>(view, R.id.layout_content) != null) {
                        missingId = R.id.tv_message
                        val messageView = ViewFinder.findChildViewById<TextView>(view, R.id.tv_message)
                        if (messageView != null) {
                            missingId = R.id.tv_time
                            val timeView = ViewFinder.findChildViewById<TextView>(view, R.id.tv_time)
                            if (timeView != null) {
                                // Only the message and time views go into the binding; casting
                                // view to ConstraintLayout throws if the root is of another type.
                                found = ChatInfoMessageBinding(view as ConstraintLayout, messageView, timeView, 0)
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into a readable name; a layout without tv_time, for
        // example, reports a name ending in tv_time.
        binding = found ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun bind(item: Any) {
        // Any item other than InfoSendMessage fails this cast with ClassCastException.
        item as InfoSendMessage
        binding.timeText.text = DateFormatter.formatTime(item.time, context)
        // Only DELETED selects the deleted-message string; every other info type shows the
        // edited-message string.
        val info = if (item.type == ChatMessage.InfoType.DELETED) {
            // With a null context, info is null and the message text view is left empty.
            context?.getString(R.string.chat_profile_delete_message)
        } else {
            context?.getString(R.string.chat_profile_edit_message)
        }
        binding.messageText.text = info
    }

    companion object {
        @JvmField
        val CREATOR: (ViewGroup, HolderEvent) -> ChatInfoMessageViewHolder = { parent, holderEvent ->
            val view = LayoutInflater.from(parent.context).inflate(R.layout.chat_info_message, parent, false)
            ChatInfoMessageViewHolder(view, holderEvent)
        }

        @JvmField
        val viewTypeFactory = ReplyDiffCallback(6)
    }
}
