/*
 * Toggles hideOptionView between true and false, but only while the checks below pass.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PlaybackView2(
    private val state: PlaybackState,
    private val isImeVisible: State<Boolean>,
    private val hideOptionView: MutableState<Boolean>,
) : Function0<Unit> {

    override fun invoke() {
        // Needs the ON_AIR view type, no buffering and a hidden IME. If any check fails, the value
        // is left as it is.
        if (state.viewType == PlaybackState.ViewType.ON_AIR &&
            !state.buffering &&
            !isImeVisible.value
        ) {
            hideOptionView.value = !hideOptionView.value
        }
    }
}
