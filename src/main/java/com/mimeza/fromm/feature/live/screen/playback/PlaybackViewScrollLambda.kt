/*
 * Turns a Boolean scroll-direction callback into an OnScrollChanged action sent to onAction.
 */
package com.mimeza.fromm.feature.live.screen.playback

private class PlaybackViewScrollLambda(private val onAction: (PlaybackAction2) -> Unit) : (Boolean) -> Unit {
    override fun invoke(isScrollUp: Boolean) {
        onAction(OnScrollChanged(isScrollUp))
    }
}
