/*
 * Navigation direction to the image detail destination, passing the image URL as its single Bundle
 * argument.
 */
package com.mimeza.fromm.star.ui.chat.gallery

import android.os.Bundle
import androidx.navigation.NavDirections
import com.mimeza.fromm.star.R

data class ActionToImageDetail(
    val url: String
) : NavDirections {
    override val arguments: Bundle
        get() {
            // Each read of arguments builds a new Bundle.
            val result = Bundle()
            result.putString("url", url)
            return result
        }
    override val actionId: Int
        get() = R.id.actionToImageDetail
}
