/*
 * Navigates to the video upload screen with a single uri string under the key uri, in a Bundle
 * built on each read of arguments.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class UploadVideoAction(
    val uri: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("uri", uri)
        }
    override val actionId = R.id.action_fragment_chat_room_to_fragment_upload_video

    override fun toString(): String = "ActionToUploadVideo(uri=$uri)"
}
