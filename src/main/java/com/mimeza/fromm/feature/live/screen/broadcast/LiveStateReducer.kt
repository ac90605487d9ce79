/*
 * Applies a new LiveState to a BroadcastState when kind is 0, or to a PlaybackState for any other
 * kind. The caller must pair kind with the matching state type, or the cast fails with
 * ClassCastException.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.playback.PlayerPlaying
import com.mimeza.fromm.feature.live.screen.playback.PlayerStopped

/**
 * Reducer used by [LiveStateChange] (kind = 0) and its Playback counterpart (any other kind).
 * The [kind] discriminator selects the mutation branch without needing separate classes.
 */
class LiveStateReducer(
    private val liveState: LiveState,
    private val kind: Int,
) : MviReducer {
    override fun reduce(currentState: MviViewState): MviViewState = if (kind == 0) {
        val s = currentState as BroadcastState
        // ENDED forces the ENDED view and hides the will-end view. Buffering survives only ONGOING
        // or DISCONNECTED, so any other state, such as ENDED, clears it.
        s.copy(
            liveState          = liveState,
            showWillEndView    = if (liveState == LiveState.ENDED) false else s.showWillEndView,
            viewType           = if (liveState == LiveState.ENDED) BroadcastState.ViewType.ENDED else s.viewType,
            buffering          = if (liveState == LiveState.ONGOING || liveState == LiveState.DISCONNECTED) s.buffering else false,
        )
    } else {
        val s = currentState as PlaybackState
        // The view switches to ENDED only while the player is playing or stopped. In any other
        // player state, liveState is still recorded but viewType is kept.
        val isPlayingOrStopped = when (s.playerState) {
            is PlayerPlaying, is PlayerStopped -> true
            else              -> false
        }
        s.copy(
            liveState          = liveState,
            viewType           = if (liveState == LiveState.ENDED && isPlayingOrStopped)
                                     PlaybackState.ViewType.ENDED else s.viewType,
        )
    }
}
