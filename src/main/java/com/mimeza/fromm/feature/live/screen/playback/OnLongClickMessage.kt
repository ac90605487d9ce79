/*
 * Playback action that carries the chat Message2 that was long-clicked.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.Message2

data class OnLongClickMessage(val message: Message2) : PlaybackAction
