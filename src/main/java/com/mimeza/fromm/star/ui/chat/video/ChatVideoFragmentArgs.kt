/*
 * Rebuilds the video viewer's arguments from a navigation Bundle.
 */
package com.mimeza.fromm.star.ui.chat.video

import android.os.Bundle
import androidx.navigation.NavArgs

/** The video viewer's arguments, as VideoDetailAction puts them: "videoUrl", "thumbnailUrl" and "runningTime". */
data class ChatVideoFragmentArgs(val videoUrl: String, val thumbnailUrl: String, val runningTime: Int) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatVideoFragmentArgs {
            // Set before any read, so values unparcel with this class's loader.
            bundle.setClassLoader(ChatVideoFragmentArgs::class.java.classLoader)
            // Both URLs are required and throw IllegalArgumentException when absent. runningTime
            // is read with getInt, so a missing value becomes 0 instead of failing.
            return ChatVideoFragmentArgs(
                requireNotNull(bundle.getString("videoUrl")) { "Required argument \"videoUrl\" is missing" },
                requireNotNull(bundle.getString("thumbnailUrl")) { "Required argument \"thumbnailUrl\" is missing" },
                bundle.getInt("runningTime")
            )
        }
    }
}
