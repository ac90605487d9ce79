/*
 * Rebuilds the image viewer's navigation argument from a Bundle.
 */
package com.mimeza.fromm.star.ui.chat.image

import android.os.Bundle
import androidx.navigation.NavArgs

/** The image viewer's argument: the image's "url". */
data class ChatImageFragmentArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatImageFragmentArgs {
            bundle.setClassLoader(ChatImageFragmentArgs::class.java.classLoader)
            // A missing or null url throws IllegalArgumentException with the message shown.
            return ChatImageFragmentArgs(requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing" })
        }
    }
}
