/*
 * Playback action that reports edited chat input as a text-and-cursor triple.
 */
package com.mimeza.fromm.feature.live.screen.playback


data class OnInputMessageChanged(val inputTextAndCursor: Triple<String, Int, Int>) :
    PlaybackAction
