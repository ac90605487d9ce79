/*
 * Tints the imgSend icon from the chat UI state: the hint color for ChatUiStateNone, the main
 * color for a loaded state.
 */
package com.mimeza.fromm.star.ui.chat.livechat

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import com.mimeza.fromm.star.R
import uistate.ChatUiState
import uistate.ChatUiStateLoaded
import uistate.ChatUiStateNone

/**
 * 상태에 따라 별 버튼의 아이콘 색상 변경
 */
internal fun collectUiStateTint(fragment: LiveChatFragment, uiState: ChatUiState) {
    // Any other state leaves the current tint as it is.
    if (uiState == ChatUiStateNone) {
        // The color is resolved through the input root view's context.
        val context = fragment.binding.input.root.context
        fragment.binding.input.imgSend.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.textHint)
        )
    } else if (uiState is ChatUiStateLoaded) {
        val context = fragment.binding.input.root.context
        fragment.binding.input.imgSend.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(context, R.color.main)
        )
    }
}
