package com.mimeza.fromm.feature.live.screen.playback

/** What the playback screen's chat input asks of the screen. */
sealed interface ChatController {
    /** The typed text and its selection, as the input field now holds them. */
    data class TextChange(val changeValue: Triple<String, Int, Int>) : ChatController

    /** Send the typed text. */
    data object ChatSend : ChatController

    /** One like. */
    data object Like : ChatController
}
