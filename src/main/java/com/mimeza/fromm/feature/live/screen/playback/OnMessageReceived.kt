/*
 * Playback action that carries one incoming chat Message2.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.Message2

data class OnMessageReceived(val message: Message2) : PlaybackAction
