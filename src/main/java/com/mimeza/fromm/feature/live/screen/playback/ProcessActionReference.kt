package com.mimeza.fromm.feature.live.screen.playback

/**
 * Adapts a plain callback so that it can be passed where a suspending function is expected.
 *
 * @property receiver the callback that receives each [PlaybackEvent.Finish].
 */
internal class ProcessActionReference(
    private val receiver: (event: PlaybackEvent.Finish) -> Unit
) {
    /**
     * Forwards [event] to [receiver].
     * @param event the event to forward.
     */
    suspend operator fun invoke(event: PlaybackEvent.Finish) {
        // The receiver is not suspending, so this call never suspends; the suspend modifier only
        // lets the class fit a suspending function type.
        receiver(event)
    }
}
