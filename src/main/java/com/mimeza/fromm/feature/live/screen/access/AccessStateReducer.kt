package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.broadcast.BroadcastState
import com.mimeza.fromm.feature.live.screen.broadcast.ConditionalProperty
import com.mimeza.fromm.feature.live.screen.broadcast.EffectCollector1
import com.mimeza.fromm.feature.live.screen.broadcast.EffectCollector2
import com.mimeza.fromm.feature.live.screen.broadcast.EffectCollector3
import com.mimeza.fromm.feature.live.screen.broadcast.EffectCollector4
import com.mimeza.fromm.feature.live.screen.broadcast.EffectCollector5
import com.mimeza.fromm.feature.live.screen.broadcast.SampledEffectCollector
import com.mimeza.fromm.feature.live.screen.broadcast.PlaybackStateCollector
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState
import com.mimeza.fromm.feature.live.screen.playback.DismissDialog

/** Applies one fixed state transition, selected by [caseId]. */
class AccessStateReducer(val caseId: Int) : MviReducer {
    /**
     * Each case casts the incoming state without a check. A state of the wrong type throws
     * ClassCastException; it is never passed through unchanged.
     */
    override fun reduce(viewState: MviViewState): MviViewState {
        return when (caseId) {
            // Case 0 is the only case that expects an AccessState. Cases 1–22 expect a
            // BroadcastState, and 23 onward a PlaybackState.
            0 -> (viewState as AccessState).copy(dialog = AccessDialogs.None)

            // Cases 1–5 invert a boolean, so applying the same case twice restores the original
            // value.
            1 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isVideoOn = !state.mediaOption.isVideoOn))
            }

            2 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isCaptionOn = !state.mediaOption.isCaptionOn))
            }

            3 -> {
                val state = viewState as BroadcastState
                state.copy(mediaOption = state.mediaOption.copy(isAudioOn = !state.mediaOption.isAudioOn))
            }

            4 -> {
                val state = viewState as BroadcastState
                state.copy(showChatView = !state.showChatView)
            }

            5 -> {
                val state = viewState as BroadcastState
                state.copy(isFreezeOn = !state.isFreezeOn)
            }

            6 -> {
                val state = viewState as BroadcastState
                // Clears the text and resets both cursor ints, so ("hi", 2, 2) becomes ("", 0, 0).
                state.copy(inputTextAndCursor = Triple("", 0, 0))
            }

            7 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector4, isInputEnabled = true)
            }

            8 -> {
                val state = viewState as BroadcastState
                // Unlike case 22, this leaves effectCollector and isInputEnabled as they were.
                state.copy(viewType = BroadcastState.ViewType.ENDED, isOnAir = false, isChatLoading = false)
            }

            9 -> {
                val state = viewState as BroadcastState
                state.copy(isOnAir = false)
            }

            10 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector4)
            }

            11 -> {
                val state = viewState as BroadcastState
                state.copy(isChatLoading = false)
            }

            12 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = ConditionalProperty)
            }

            13 -> {
                val state = viewState as BroadcastState
                // isOnAir is recomputed from viewType, whatever its previous value. It is true
                // only while viewType is ON_AIR.
                state.copy(isOnAir = state.viewType == BroadcastState.ViewType.ON_AIR)
            }

            14 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector5)
            }

            15 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector1)
            }

            16 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector2)
            }

            17 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = EffectCollector3)
            }

            18 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = SampledEffectCollector)
            }

            19 -> {
                val state = viewState as BroadcastState
                state.copy(effectCollector = PlaybackStateCollector)
            }

            20 -> {
                val state = viewState as BroadcastState
                state.copy(isChatLoading = true)
            }

            21 -> {
                val state = viewState as BroadcastState
                // Forces audio and video off rather than toggling them. isCaptionOn is left
                // unchanged.
                state.copy(mediaOption = state.mediaOption.copy(isAudioOn = false, isVideoOn = false))
            }

            22 -> {
                val state = viewState as BroadcastState
                // Ending here also swaps the collector and disables input. isOnAir is not touched,
                // unlike case 8.
                state.copy(
                    viewType = BroadcastState.ViewType.ENDED,
                    effectCollector = PlaybackStateCollector,
                    isInputEnabled = false,
                    isChatLoading = false
                )
            }

            23 -> {
                val state = viewState as PlaybackState
                state.copy(showChatView = !state.showChatView)
            }

            24 -> {
                val state = viewState as PlaybackState
                state.copy(inputTextAndCursor = Triple("", 0, 0), forbiddenWord = "")
            }

            25 -> {
                val state = viewState as PlaybackState
                // Pausing also hides the will-end view. Resuming in case 26 does not bring it
                // back.
                state.copy(isPaused = true, showWillEndView = false)
            }

            26 -> {
                val state = viewState as PlaybackState
                state.copy(isPaused = false)
            }

            27 -> {
                val state = viewState as PlaybackState
                state.copy(viewType = PlaybackState.ViewType.ENDED, showWillEndView = false)
            }

            28 -> {
                val state = viewState as PlaybackState
                state.copy(dialogType = DismissDialog)
            }

            else -> {
                // Any caseId not listed above ends up here, including negative or out-of-range
                // values, and then requires a PlaybackState.
                val state = viewState as PlaybackState
                state.copy(isLoading = false)
            }
        }
    }
}
