package com.mimeza.fromm.feature.live.screen.broadcast

/**
 * Action dispatched when the user taps send in the message input.
 * [content] is the message to send.
 */
data class OnClickSendMessage(val content: String) : BroadcastIntent
