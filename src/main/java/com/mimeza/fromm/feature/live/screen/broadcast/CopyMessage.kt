/*
 * Action holding the message text to copy, typed as a BroadcastAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

data class CopyMessage(val content: String) : BroadcastAction
