/*
 * Each object is a stateless singleton, so screens can compare these with equals or switch on them
 * exhaustively in a when; None stands for no dialog open.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

/** The dialog a live screen shows, if any. */
sealed class ChatDialog {
    data object None : ChatDialog()
    data object Ban : ChatDialog()
    data object Mute : ChatDialog()
    data object Delete : ChatDialog()
    data object Report : ChatDialog()
    data object ChatSize : ChatDialog()
    data object CheckStart : ChatDialog()
    data object Flooding : ChatDialog()
    data object ForceTerminate : ChatDialog()
    data object UnknownError : ChatDialog()
}
