/*
 * Navigation direction to the video detail destination, passing the video URL, the thumbnail URL
 * and the running time as Bundle arguments.
 */
package com.mimeza.fromm.star.ui.chat.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class ActionToVideoDetail(
    val videoUrl: String,
    val thumbnailUrl: String,
    val runningTime: Int
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("videoUrl", videoUrl)
            result.putString("thumbnailUrl", thumbnailUrl)
            // The running time is stored as an Int, so reading this key with another Bundle getter
            // returns that getter's default value.
            result.putInt("runningTime", runningTime)
            return result
        }
    override val actionId: Int
        get() = R.id.actionToVideoDetail
}
