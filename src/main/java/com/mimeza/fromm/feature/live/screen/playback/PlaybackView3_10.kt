/*
 * Sends the typed text as a SendMessage action, then clears focus through the FocusManager.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.focus.FocusManager

class PlaybackView3_10(
    private val onAction: (action: Any?) -> Unit,
    private val focusManager: FocusManager,
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        onAction(SendMessage(text))
        focusManager.clearFocus()
    }

}
