/*
 * Intent carrying the Message2 that was long-pressed in the chat.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2

data class OnLongClickMessage(val message: Message2) : BroadcastIntent
