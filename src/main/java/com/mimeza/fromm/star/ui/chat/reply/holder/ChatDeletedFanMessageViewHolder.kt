/*
 * Binds the row for a deleted fan message, showing the sender name, message text, formatted time
 * and a profile picture. CREATOR inflates the row and builds the holder, and the adapter then
 * calls bind with each item, which must be a DeletedFanMessage.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.databinding.ChatDeletedFanMessageBinding
import app.chat.model3.DeletedFanMessage
import profile.ProfileImages
import format.DateFormatter
import recycler.BaseViewHolder
import recycler.HolderEvent

internal class ChatDeletedFanMessageViewHolder(
    view: View,
    holderEvent: HolderEvent
) : BaseViewHolder(view, holderEvent) {

    companion object {
        /**
         * Inflates against the parent so the row gets its layout params but does not attach it,
         * because the RecyclerView attaches rows itself.
         */
        val CREATOR: (parent: ViewGroup, listener: HolderEvent) -> ChatDeletedFanMessageViewHolder =
            { parent, holderEvent ->
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.chat_deleted_fan_message_row, parent, false)
                    .let { view ->
                        ChatDeletedFanMessageViewHolder(
                            view,
                            holderEvent
                        )
                    }
            }

        /**
         * Type 0 matches DeletedFanMessage rows by id, then compares their contents with equals.
         */
        val DIFF_CALLBACK = ReplyDiffCallback(0)
    }

    /**
     * The binding is created once per holder and reused on every bind call.
     */
    private val binding: ChatDeletedFanMessageBinding = ChatDeletedFanMessageBinding.bind(view)

    /**
     * Throws ClassCastException if the adapter passes any other item type.
     */
    override fun bind(item: Any) {
        (item as DeletedFanMessage).let { entity ->
            binding.name.text = entity.name

            binding.message.text = entity.message.asString(binding.root.context)

            binding.time.text =
                DateFormatter.formatTime(
                    entity.time,
                    context
                )

            // Picks one of the fixed profile images by the entity's random number.
            binding.imgProfile.load(
                ProfileImages.images[entity.profileRandomNumber % ProfileImages.images.size]
            )
        }
    }
}
