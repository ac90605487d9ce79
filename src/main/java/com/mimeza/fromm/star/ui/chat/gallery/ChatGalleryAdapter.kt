/*
 * Paged adapter for the chat gallery: Paging supplies pages of GalleryItem, which are compared
 * with the holder's DIFF_CALLBACK, and each row is created by ChatGalleryViewHolder.CREATOR with
 * the shared event holder.
 */
package com.mimeza.fromm.star.ui.chat.gallery

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import com.mimeza.fromm.star.ui.chat.gallery.holder.ChatGalleryViewHolder
import app.chat.gallery.ChatGalleryViewModelHolder
import app.chat.model3.GalleryItem

class ChatGalleryAdapter(
    private val holderEvent: ChatGalleryViewModelHolder
): PagingDataAdapter<GalleryItem, ChatGalleryViewHolder>(ChatGalleryViewHolder.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ChatGalleryViewHolder, position: Int) {
        val item = getItem(position)

        // getItem returns null for placeholders that have not loaded yet, so those rows stay
        // unbound until their data arrives.
        if (item != null) {
            holder.bindMedia(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatGalleryViewHolder {
        return ChatGalleryViewHolder.CREATOR(parent, holderEvent)
    }
}
