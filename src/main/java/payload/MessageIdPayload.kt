package payload

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

/**
 * Removes the message with [messageId] from a live screen's chat; kind 1 reduces the host's
 * BroadcastState, kind 2 the viewer's PlaybackState. A selected message that is removed is
 * deselected.
 */
class MessageIdPayload(private val messageId: Long, private val kind: Int) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState = when (kind) {
        1 -> (state as BroadcastState).run {
            copy(
                messages = messages.filterNot { it.messageId == messageId },
                selectedMessage = selectedMessage?.takeIf { it.messageId != messageId },
            )
        }
        2 -> (state as PlaybackState).run {
            copy(
                messages = messages.filterNot { it.messageId == messageId },
                selectedMessage = selectedMessage?.takeIf { it.messageId != messageId },
            )
        }
        else -> throw IllegalArgumentException("reducer kind $kind")
    }
}
