/*
 * One listener class serves two buttons of the chat input bar. Kind 0 sends the typed text through
 * the fragment's view model, and any other kind switches the input bar into its media-picking
 * state. The send path runs the suspending call in viewModelScope, while the media path only
 * changes view visibility.
 */
package com.mimeza.fromm.star.ui.chat.room

import android.view.View
import androidx.lifecycle.viewModelScope
import app.util2.CommonUtils
import binding.ChatInputBinding
import com.mimeza.fromm.common.ui.extension.setVisible
import kotlinx.coroutines.launch

class ChatRoomSendClickListener(
    private val kind: Int,
    private val binding: ChatInputBinding,
    private val fragment: ChatRoomFragment
) : View.OnClickListener {
  // Argument order picks the behaviour: binding first sends the message, fragment first opens the media panel
  constructor(binding: ChatInputBinding, fragment: ChatRoomFragment) : this(0, binding, fragment)
  constructor(fragment: ChatRoomFragment, binding: ChatInputBinding) : this(1, binding, fragment)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Text is copied before the coroutine starts; blank or whitespace-only input sends
                // nothing.
                val message = binding.editChat.text.toString()
                if (message.isNotBlank()) {
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.sendButtonClicked(
                            message,
                            false
                        )
                    }
                }
            }
            else -> {
                // The keyboard is hidden first, then the media layout and close icon are shown in
                // place of the plus icon.
                CommonUtils.hideKeyboard(fragment, binding.editChat)
                fragment.binding.input.lyMedia.setVisible(true)
                fragment.binding.input.imgClose.setVisible(true)
                fragment.binding.input.imgPlus.setVisible(false)
            }
        }
    }
}
