/*
 * Wraps a ChatGalleryViewModel so it can be passed as a HolderEvent.
 */
package app.chat.gallery

import com.mimeza.fromm.star.ui.chat.gallery.ChatGalleryViewModel
import recycler.HolderEvent

class ChatGalleryViewModelHolder(
    val viewModel: ChatGalleryViewModel,
) : HolderEvent
