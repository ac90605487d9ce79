/*
 * Holds the starChatId navigation argument for the reply screen and reads it back from a Bundle.
 * fromBundle throws IllegalArgumentException both when the key is absent and when it maps to null,
 * so a call that returns always yields a non-null id.
 */
package com.mimeza.fromm.star.ui.chat.reply

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatReplyFragmentArgs(
    val starChatId: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChatReplyFragmentArgs {
            bundle.classLoader = ChatReplyFragmentArgs::class.java.classLoader
            val __starChatId : String?
            if (bundle.containsKey("starChatId")) {
                __starChatId = bundle.getString("starChatId")
                if (__starChatId == null) {
                    throw IllegalArgumentException("Argument \"starChatId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"starChatId\" is missing and does not have an android:defaultValue")
            }
            return ChatReplyFragmentArgs(__starChatId)
        }
    }
}
