/*
 * Each time the effect runs, it adds a new PlaybackViewModelHolder for the view model to
 * pipChangeObserver.viewModelHolders. It then returns the DisposableEffectResult that E builds
 * from the observer and that same holder.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import player.PipChangeObserver

class PlaybackScreen5(
    private val pipChangeObserver: PipChangeObserver,
    private val viewModel: PlaybackViewModel,
) : Function1<DisposableEffectScope, DisposableEffectResult> {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = PlaybackViewModelHolder(viewModel)
        pipChangeObserver.viewModelHolders.add(listener)
        return androidx.compose.animation.core.E(10, pipChangeObserver, listener)
    }

}
