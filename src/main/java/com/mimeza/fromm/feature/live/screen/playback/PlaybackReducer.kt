package com.mimeza.fromm.feature.live.screen.playback

import com.google.android.gms.tasks.OnFailureListener
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.setup.CouponTarget
import com.mimeza.fromm.feature.live.screen.setup.NoTarget
import com.mimeza.fromm.feature.live.screen.setup.ProductTarget
import com.mimeza.fromm.feature.live.screen.setup.SetUpState
import com.mimeza.fromm.star.ui.chat.uploadimage.ImageUploadState
import com.mimeza.fromm.star.ui.chat.uploadimage.UploadIdle
import com.mimeza.fromm.star.ui.chat.uploadimage.UploadRequested

/**
 * Several small state reducers and callbacks in one class; [kind] selects which one runs.
 */
class PlaybackReducer(
    val kind: Int,
) : MviReducer,
    OnFailureListener,
    com.sendbird.android.internal.caching.a_2,
    com.sendbird.android.internal.network.client.h_2,
    a4.n_2,
    A1.t_2 {

    /**
     * Only kind 25 yields d4.c_2, and each call returns a new one-element array.
     */
    override fun b_4(): Array<a4.k_2> {
        return when (kind) {
            25 -> arrayOf<a4.k_2>(d4.c_2())
            else -> arrayOf<a4.k_2>(e4.b_2())
        }
    }

    /**
     * Kinds 27 and 28 pick their own f2 entry, and all other kinds get f2.d_2.
     */
    override fun b(): Array<A1.q_2> {
        return when (kind) {
            27 -> arrayOf<A1.q_2>(f2.a_2())
            28 -> arrayOf<A1.q_2>(f2.c_2())
            else -> arrayOf<A1.q_2>(f2.d_2())
        }
    }

    /**
     * kind picks the state type that is cast, and a mismatch throws ClassCastException. Kinds 0 to
     * 11 expect PlaybackState and 12 to 16 expect SetUpState. 18 and every other value, including
     * 17, expect ImageUploadState.
     */
    override fun reduce(state: MviViewState): MviViewState {
        return when (kind) {
            0 -> (state as PlaybackState).copy(
                isPlaying = false,
            )
            1 -> (state as PlaybackState).copy(
                playbackUiState = FinishedCurrentProduct,
            )
            2 -> (state as PlaybackState).copy(
                viewType = PlaybackState.ViewType.BANNED,
            )
            3 -> (state as PlaybackState).copy(
                playbackUiState = OverlayCheck,
            )
            4 -> (state as PlaybackState).copy(
                playbackUiState = ShippingInfo,
            )
            5 -> (state as PlaybackState).copy(
                playbackUiState = NetworkCheck,
            )
            6 -> (state as PlaybackState).copy(
                playbackUiState = NetworkCheckClosed,
            )
            7 -> (state as PlaybackState).copy(
                isExitRequested = true,
            )
            8 -> (state as PlaybackState).copy(
                playbackUiState = HistoryDialog,
            )
            9 -> (state as PlaybackState).copy(
                playbackUiState = SettingsSheet,
            )
            10 -> (state as PlaybackState).copy(
                playbackUiState = PlaybackUiIdle,
            )
            // isPlaying ends true only while viewType is ON_AIR and false in every other view
            // type.
            11 -> (state as PlaybackState).run {
                copy(
                    isPlaying = viewType == PlaybackState.ViewType.ON_AIR,
                )
            }
            // Collapses the selection to an empty range at 0 and empties requestData together, so
            // neither is left pointing into removed text.
            12 -> (state as SetUpState).copy(
                selectionStart = 0,
                selectionEnd = 0,
                requestData = "",
            )
            13 -> (state as SetUpState).copy(
                sheetKey = NoTarget,
            )
            // Opening the coupon or product sheet resets action to false; only kind 15 sets it
            // back to true.
            14 -> (state as SetUpState).copy(
                sheetKey = CouponTarget,
                action = false,
            )
            15 -> (state as SetUpState).copy(
                action = true,
            )
            16 -> (state as SetUpState).copy(
                sheetKey = ProductTarget,
                action = false,
            )
            18 -> (state as ImageUploadState).copy(
                uploadStatus = UploadRequested,
            )
            else -> (state as ImageUploadState).copy(
                uploadStatus = UploadIdle,
            )
        }
    }

    override fun i(it: com.sendbird.android.internal.utils.m_2) {
    }

    /**
     * Kinds 20 and 21 cast cache to the channel a_2 and every other kind casts it to message i, so
     * the wrong cache type throws ClassCastException. Kinds 20 and 22 always answer true after
     * clear().
     */
    override fun n(cache: F9.a_2): Any? {
        return when (kind) {
            20 -> {
                (cache as com.sendbird.android.internal.channel.a_2).clear()
                true
            }
            // Returns whatever q() returns, not a fixed Boolean.
            21 -> (cache as com.sendbird.android.internal.channel.a_2).q()
            22 -> {
                (cache as com.sendbird.android.internal.message.i).clear()
                true
            }
            else -> {
                val messageCache = cache as com.sendbird.android.internal.message.i
                // Only this branch catches failures: a throw from G() goes to L9.f_2.d and the
                // result is false instead of the throw propagating.
                try {
                    messageCache.G()
                    true
                } catch (e: Throwable) {
                    L9.f_2.d(e)
                    false
                }
            }
        }
    }

    override fun onFailure(e: Exception) {
    }
}
