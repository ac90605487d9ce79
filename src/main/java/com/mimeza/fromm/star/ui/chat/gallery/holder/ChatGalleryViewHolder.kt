package com.mimeza.fromm.star.ui.chat.gallery.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coil.load
import com.mimeza.fromm.common.ui.extension.setVisible
import com.mimeza.fromm.star.R
import com.mimeza.fromm.star.databinding.ItemChatGalleryBinding
import com.mimeza.fromm.star.ui.chat.reply.holder.ReplyDiffCallback
import com.mimeza.fromm.star.ui.home.channel.ActionClickListener
import app.chat.model3.GalleryItem
import h7.BaseViewHolder
import h7.HolderEvent
import ya.formatRunningTime

class ChatGalleryViewHolder(
    view: View,
    holderEvent: HolderEvent,

    ) : BaseViewHolder(view, holderEvent) {

    private val binding = ItemChatGalleryBinding.bind(view)

    override fun bind(obj: Any?) {
        // The cast throws if the adapter passes null or any type other than GalleryItem, so only
        // gallery items may use this view type.
        bindMedia(obj as GalleryItem)
    }

    private fun bindMedia(item: GalleryItem) {
        with(binding) {
            if (item.isVideo) {
                // Dim the thumbnail so the running time overlay stays readable
                if (item.thumbnail.isNotBlank()) {
                    imgThumbnail.alpha = 0.3f
                }
                tvRunningTime.text = formatRunningTime(item.runningTime, context)
            } else {
                // Rows are recycled, so the full alpha is restored here or an image row would stay
                // dimmed from an earlier video.
                imgThumbnail.alpha = 1f
            }
        }

        binding.imgThumbnail.load(item.thumbnail) {
            crossfade(true)
        }
        // Image rows keep the old running-time text, but this hides it.
        binding.groupVideo.setVisible(item.isVideo)

        // Set on every bind so a recycled row reports its current item.
        binding.root.setOnClickListener(ActionClickListener(2, this, item))
    }

    companion object {
        const val VIEW_TYPE = R.layout.item_chat_gallery

        val CREATOR: ViewCreator = { parent, holderEvent ->
            ChatGalleryViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    VIEW_TYPE, parent, false
                ), holderEvent

            )
        }

        val DIFF_CALLBACK = ReplyDiffCallback(12)

    }
}
