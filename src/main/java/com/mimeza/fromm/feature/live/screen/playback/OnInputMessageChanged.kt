package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Carries the same Triple type as ChangeInputMessage and PlaybackState.inputTextAndCursor.
 */
data class OnInputMessageChanged(val inputTextAndCursor: Triple<String, TextFieldValue, String>) :
    PlaybackAction
