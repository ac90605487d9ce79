package player

import com.mimeza.fromm.feature.live.screen.playback.PlaybackViewModelHolder

/**
 * Carries the activity's picture-in-picture changes to the playback view models that registered
 * here while their screen is shown.
 */
class PipChangeObserver {
    val viewModelHolders = mutableListOf<PlaybackViewModelHolder>()
}
