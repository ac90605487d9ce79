/*
 * Intent that wraps a received Message2 as a BroadcastIntent.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2

data class OnMessageReceived(val message: Message2) : BroadcastIntent
