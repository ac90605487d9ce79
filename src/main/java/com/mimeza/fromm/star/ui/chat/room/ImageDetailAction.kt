/*
 * Navigates from the chat room to the gallery with one image url; arguments builds a new Bundle on
 * each read, keyed url.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class ImageDetailAction(
    val url: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("url", url)
        }
    override val actionId = R.id.action_fragment_chat_room_to_fragment_gallery

    override fun toString(): String = "ActionToImageDetail(url=$url)"
}
