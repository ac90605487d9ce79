package androidx.media3.exoplayer

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.arti.auth.password.PasswordState
import com.mimeza.fromm.feature.arti.auth.username.UsernameState
import com.mimeza.fromm.feature.arti.auth.username.usernameRules
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

/**
 * The merged reducers of the screens' transforms that carry one flag; kind picks the transform.
 */
class p_2(private val kind: Int, private val flag: Boolean) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState = when (kind) {
        // Password keyboard: the button spans the screen while the keyboard is hidden.
        4 -> (state as PasswordState).copy(isButtonExpanded = !flag)
        // Terms checkbox: the button needs it checked.
        5 -> (state as UsernameState).copy(isChecked = flag).usernameRules()
        // Username keyboard.
        6 -> (state as UsernameState).copy(isButtonExpanded = !flag)
        // Live screens: whether the chat list sits at its bottom, the frozen chat, the muted viewer
        // and picture-in-picture.
        9 -> (state as BroadcastState).copy(isScrollAtBottom = flag)
        10 -> (state as PlaybackState).copy(isFreezeOn = flag)
        11 -> (state as PlaybackState).copy(isScrollAtBottom = flag)
        12 -> (state as PlaybackState).copy(isMuted = flag)
        13 -> (state as PlaybackState).copy(pipMode = flag)
        else -> throw IllegalArgumentException("reducer kind $kind")
    }
}
