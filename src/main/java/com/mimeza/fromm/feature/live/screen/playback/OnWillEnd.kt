package com.mimeza.fromm.feature.live.screen.playback

/** The viewer's answer on the will-end view: leave the live ([showBottomSheet]) or return to the chat. */
data class OnWillEnd(val showBottomSheet: Boolean) : PlaybackAction
