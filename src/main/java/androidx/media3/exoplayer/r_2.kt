package androidx.media3.exoplayer

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

/**
 * The merged reducers of the live screens' transforms that carry one count; kind picks the
 * transform (2: the host's likes, 3: the viewer's likes).
 */
class r_2(private val count: Int, private val kind: Int) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState = when (kind) {
        2 -> (state as BroadcastState).run { copy(liveMeta = liveMeta.withLiked(count)) }
        3 -> (state as PlaybackState).run { copy(liveMeta = liveMeta.withLiked(count)) }
        else -> throw IllegalArgumentException("reducer kind $kind")
    }
}
