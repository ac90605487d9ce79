/*
 * Sets up a broadcast screen inside a given coroutine scope. It starts four collectors on the view
 * model's effect flow, each keeping one effect type and sending it to navigation, chat-room, UI or
 * query handling, and then sends the action that enters the live room with the channel and room ID
 * pair. The constructor holds every dependency those handlers need and passes them in for each
 * effect. All five coroutines use the immediate main dispatcher and last as long as the scope
 * passed in.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.B0_2
import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.snackbar.SnackBarController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

internal class BroadcastScreenLambda1(
    private val viewModel: BroadcastViewModel,
    private val navigation: (BroadcastEffect.Navigation) -> Unit,
    private val channelAndLiveRoomId: Pair<String, String>,
    private val lazyListState: LazyListState,
    private val context: Context,
    private val cameraController: CameraController,
    private val stateDelegate: B0_2,
    private val focusManager: FocusManager,
    private val messageManageBottomSheetController: BottomSheetController,
    private val settingBottomSheetController: BottomSheetController,
    private val snackBarHostState: SnackBarController
) : (CoroutineScope) -> Unit {
    /**
     * Launch order matters here: on the main thread, an immediate-dispatcher launch runs its block
     * at once up to the first suspension, so the four collectors start collecting before the enter
     * action is sent at the end.
     */
    override fun invoke(p1: CoroutineScope) {

        // 네비게이션 effect
        p1.launch(Dispatchers.Main.immediate) {
            // Each collector sees the same flow but keeps only its own subtype, so an effect is
            // handled only by the branches whose type it matches, and other effects are dropped
            // here.
            viewModel.effectFlow
                .filterIsInstance<BroadcastEffect.Navigation>()
                .collect { effect -> navigation(effect) }
        }
        // viewModel effect
        p1.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow
                .filterIsInstance<ChatRoomEffect>()
                .collect { effect ->
                    handleChatRoomEffect(
                        effect = effect,
                        viewModel = viewModel,
                        lazyListState = lazyListState,
                        context = context,
                        cameraController = cameraController,
                        stateDelegate = stateDelegate
                    )
                }
        }
        // UI effects are the ones that need the focus manager and both bottom sheet controllers.
        p1.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow
                .filterIsInstance<UiEffect>()
                .collect { effect -> handleUiEffect(effect, focusManager, messageManageBottomSheetController, settingBottomSheetController) }
        }
        p1.launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow
                .filterIsInstance<QueryEffect>()
                .collect { effect -> handleQueryEffect(effect, context, snackBarHostState) }
        }
        // 채널·라이브룸 ID 전달
        p1.launch(Dispatchers.Main.immediate) {
            // This is sent once per invocation, so a new scope passed to this block enters the
            // room again.
            viewModel.sendAction(EnterLiveRoom(channelAndLiveRoomId))
        }
    }
}
