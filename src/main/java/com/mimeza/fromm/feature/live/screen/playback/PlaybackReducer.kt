package com.mimeza.fromm.feature.live.screen.playback

import com.google.android.gms.tasks.OnFailureListener
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.broadcast.ChatDialog

/**
 * The playback screen's small state reducers in one class; [kind] selects which one runs, in the
 * order of the transforms that build it (HideWillEndView 0 ... ShowWillEndView 11).
 */
class PlaybackReducer(
    val kind: Int,
) : MviReducer,
    OnFailureListener {

    /**
     * Every kind expects a PlaybackState; another state type throws ClassCastException.
     */
    override fun reduce(state: MviViewState): MviViewState {
        val s = state as PlaybackState
        return when (kind) {
            0 -> s.copy(showWillEndView = false)
            1 -> s.copy(dialog = ChatDialog.Ban)
            2 -> s.copy(viewType = PlaybackState.ViewType.BANNED, showWillEndView = false)
            3 -> s.copy(dialog = ChatDialog.ChatSize)
            4 -> s.copy(dialog = ChatDialog.Delete)
            5 -> s.copy(dialog = ChatDialog.Flooding)
            6 -> s.copy(dialog = ChatDialog.ForceTerminate)
            7 -> s.copy(showLoadingSpinner = true)
            8 -> s.copy(dialog = ChatDialog.Mute)
            9 -> s.copy(dialog = ChatDialog.Report)
            10 -> s.copy(dialog = ChatDialog.UnknownError, showLoadingSpinner = false)
            // The will-end view only shows while the live is on air.
            else -> s.copy(showWillEndView = s.viewType == PlaybackState.ViewType.ON_AIR)
        }
    }

    override fun onFailure(e: Exception) {
    }
}
