/*
 * Navigates to the image upload screen with the picked uris as a string array under the key uris;
 * toString prints the array contents rather than its identity.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class UploadImageAction(
    val uris: Array<String>
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putStringArray("uris", uris)
        }
    override val actionId = R.id.action_fragment_chat_room_to_fragment_upload_image

    override fun toString(): String = "ActionToUploadImage(uris=${uris.contentToString()})"
}
