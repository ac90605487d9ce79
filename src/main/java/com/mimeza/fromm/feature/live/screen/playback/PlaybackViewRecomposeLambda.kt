// updateChangedFlags is internal to the Compose runtime
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.focus.FocusManager
import animation.AnimationComposition
import com.airbnb.lottie.compose.LottieAnimatable
import player.PlayerViewController

/**
 * Holds every argument of one PlaybackView call, so Compose can run that call again as a
 * (Composer, Int) function. changed keeps the caller's original change flags.
 */
private class PlaybackViewRecomposeLambda(
    private val state: PlaybackState,
    private val playerViewController: PlayerViewController,
    private val lazyListState: LazyListState,
    private val composition: AnimationComposition?,
    private val focusManager: FocusManager,
    private val animatables: List<LottieAnimatable>,
    private val onAction: (PlaybackAction2) -> Unit,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags come from the stored changed, not from arg.
     */
    override fun invoke(composer: Composer, arg: Int) {
        // Or-ing in 1 sets the lowest bit of the saved flags before updateChangedFlags adjusts
        // them for the repeated call.
        PlaybackView(
            state,
            playerViewController,
            lazyListState,
            composition,
            focusManager,
            animatables,
            onAction,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
