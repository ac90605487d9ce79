/*
 * Forwards every edit of the chat input to the view model's textChanged; the before and on-change
 * callbacks are left empty.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChatRoomTextWatcher(
    private val fragment: ChatRoomFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The watcher is detached while the change is forwarded and attached again afterwards
        fragment.binding.input.editChat.removeTextChangedListener(this)
        // A null Editable is forwarded as an empty string, and the String copy fixes the text of
        // this edit for the coroutine.
        val text = s?.toString() ?: ""
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.textChanged(text)
        }
        fragment.binding.input.editChat.addTextChangedListener(this)
    }
}
