/*
 * Long-press on the send control sends the current input text with the flag true, where a normal
 * tap passes false, and skips the tap path's blank check.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import binding.ChatInputBinding
import kotlinx.coroutines.launch

class ChatRoomLongClickListener(
    private val fragment: ChatRoomFragment,
    private val binding: ChatInputBinding
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        val message = binding.editChat.text.toString()
        fragment.viewModel.viewModelScope.launch {
            fragment.viewModel.sendButtonClicked(
                message,
                true
            )
        }
        // Returning true consumes the gesture so no ordinary click follows it.
        return true
    }
}
