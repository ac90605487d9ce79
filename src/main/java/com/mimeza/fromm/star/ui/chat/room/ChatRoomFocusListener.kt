/*
 * Closes the media panel whenever the watched view gains focus; losing focus leaves the panel as
 * it is.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.view.View

class ChatRoomFocusListener(
    private val fragment: ChatRoomFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            fragment.hideMediaPanel()
        }
    }
}
