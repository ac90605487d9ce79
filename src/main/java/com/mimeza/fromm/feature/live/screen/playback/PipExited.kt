package com.mimeza.fromm.feature.live.screen.playback

/** The activity left picture-in-picture. */
object PipExited : PlaybackAction
