/*
 * Navigates to the video screen with the video and thumbnail urls and the running time, each under
 * its property name in a Bundle built per read.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class VideoDetailAction(
    val videoUrl: String,
    val thumbnailUrl: String,
    val runningTime: Int
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("videoUrl", videoUrl)
            putString("thumbnailUrl", thumbnailUrl)
            // Stored as an int entry, so it must be read back as an Int.
            putInt("runningTime", runningTime)
        }
    override val actionId = R.id.action_fragment_chat_room_to_fragment_video

    override fun toString(): String =
        "ActionToVideoDetail(videoUrl=$videoUrl, thumbnailUrl=$thumbnailUrl, runningTime=$runningTime)"
}
