/*
 * Binds one GalleryItem to a row of a chat gallery list. The companion's CREATOR inflates the row
 * layout, whose resource id doubles as VIEW_TYPE, and bind casts the adapter's item before
 * bindMedia sets the alpha, running time, thumbnail and click handling. DIFF_CALLBACK lets a list
 * adapter diff GalleryItems.
 */
package com.mimeza.fromm.star.ui.chat.gallery.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.ui.home.channel.ActionClickListener
import app.chat.model3.GalleryItem
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import androidx.recyclerview.widget.DiffUtil
import databinding.ItemChatGalleryBinding
import recycler.BaseViewHolder
import recycler.HolderEvent
import timeformat.formatRunningTime

class ChatGalleryViewHolder(
    view: View,
    holderEvent: HolderEvent,

    ) : BaseViewHolder(view, holderEvent) {

    private val binding = ItemChatGalleryBinding.bind(view)

    override fun bind(target: Any) {
        // The cast throws if the adapter passes any type other than GalleryItem, so only gallery
        // items may use this view type.
        bindMedia(target as GalleryItem)
    }

    fun bindMedia(item: GalleryItem) {
        with(binding) {
            if (item.isVideo) {
                // Dim the thumbnail so the running time overlay stays readable
                if (item.thumbnail.isNotBlank()) {
                    imgThumbnail.alpha = 0.3f
                }
                tvRunningTime.text = item.runningTime.formatRunningTime(context)
            } else {
                // Resets the alpha because a recycled holder may still carry the dimmed value from
                // an earlier video row.
                imgThumbnail.alpha = 1f
            }
        }

        binding.imgThumbnail.load(item.thumbnail) {
            crossfade(true)
        }
        // Shows the video-only views for videos and hides them for photos.
        binding.groupVideo.setVisible(item.isVideo)

        // Each bind installs a fresh listener that holds this item, so a tap reports the item now
        // shown, tagged with code 2.
        binding.root.setOnClickListener(ActionClickListener(2, this, item))
    }

    companion object {
        const val VIEW_TYPE = R.layout.item_chat_gallery

        /**
         * Inflates with attachToRoot false, since RecyclerView attaches the row itself.
         */
        val CREATOR: (ViewGroup, HolderEvent) -> ChatGalleryViewHolder = { parent, holderEvent ->
            ChatGalleryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    VIEW_TYPE, parent, false
                ), holderEvent

            )
        }

        /** ReplyDiffCallback's gallery kind compares GalleryItems. */
        @Suppress("UNCHECKED_CAST")
        val DIFF_CALLBACK = ReplyDiffCallback(12) as DiffUtil.ItemCallback<GalleryItem>

    }
}

