package com.mimeza.fromm.feature.live.screen.broadcast

/**
 * Action dispatched when the message input changes.
 * [inputTextAndCursor] carries the input text together with the cursor.
 */
data class OnInputMessageChanged(val inputTextAndCursor: Triple<String, Int, Int>) : BroadcastIntent
