/*
 * Wires a playback screen's one-time setup to its view model when invoked with a coroutine scope.
 * Each effect subtype from viewModel.effectFlow gets its own collector coroutine, which filters
 * the stream by subclass and hands each match to a handler block built from the constructor
 * dependencies. Reaction and Refresh effects are sampled before they reach their handlers, which
 * drops bursts. After the collectors start and the player view factory is set, it sends an
 * OnLaunch action with the channel and live room IDs and a picture-in-picture flag.
 */
package com.mimeza.fromm.feature.live.screen.playback

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieCompositionResult
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch
import player.ActivityTracker
import player.PlayerViewController

internal class PlaybackScreen1(
    private val viewModel: PlaybackViewModel,
    private val navigation: (PlaybackEffect.Navigation) -> Unit,
    private val playerViewController: PlayerViewController,
    private val channelAndLiveRoomId: Pair<String, String>,
    private val lazyListState: LazyListState,
    private val context: Context,
    private val state: State<PlaybackState>,
    private val snackBarHostState: SnackBarController,
    private val messageManageBottomSheetController: BottomSheetController,
    private val settingBottomSheetController: BottomSheetController,
    private val focusManager: FocusManager,
    private val animatables: List<LottieAnimatable>,
    private val lottieComposition: LottieCompositionResult,
) : (CoroutineScope) -> Unit {
    override fun invoke(coroutineScope: CoroutineScope) {
        // Main.immediate starts each collector without redispatching when invoke runs on the main
        // thread, so the collectors subscribe before the launch action at the end is sent.
        coroutineScope.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.Navigation>()
                .collect { navigation(it) }
        }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // The handler is built once per collector and reused for every effect that coroutine
            // receives.
            val block = PlaybackScreenBlock2(viewModel, lazyListState, playerViewController, context, state)
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.Player>()
                .collect { block(it) }
        }
        playerViewController.setViewFactory(PlaybackScreenBlock3(viewModel))
        coroutineScope.launch(Dispatchers.Main.immediate) {
            val block = PlaybackScreenBlock4(context, snackBarHostState)
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.Message>()
                .collect { block(it) }
        }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            val block = PlaybackScreenBlock5(focusManager, messageManageBottomSheetController, settingBottomSheetController)
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.BottomSheet>()
                .collect { block(it) }
        }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            // The handler gets the outer coroutineScope, not the collector's own coroutine.
            val block = PlaybackScreenBlock6(viewModel, animatables, coroutineScope, lottieComposition)
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.Reaction>()
                .sample(300L)
                .collect { block(it) }
        }
        coroutineScope.launch(Dispatchers.Main.immediate) {
            val block = PlaybackScreenBlock7(viewModel)
            viewModel.effectFlow
                .filterIsInstance<PlaybackEffect.Refresh>()
                .sample(3000L)
                .collect { block(it) }
        }
        // A null current activity counts as not being in picture-in-picture mode.
        val currentActivity = ActivityTracker.getCurrentActivity()
        val launchEvent = PlaybackEvent.OnLaunch(
            channelAndLiveRoomId,
            currentActivity != null && currentActivity.isInPictureInPictureMode
        )
        coroutineScope.launch(Dispatchers.Main.immediate) {
            viewModel.processAction(launchEvent)
        }
    }
}
