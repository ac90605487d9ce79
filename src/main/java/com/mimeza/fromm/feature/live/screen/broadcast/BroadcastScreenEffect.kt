/*
 * Handles the broadcast screen's one-off effects. It feeds live stream events back into the view
 * model as actions, scrolls the chat list, copies text, and stops the camera preview. This
 * requires the current state, the list state and the camera controller, and must run in a
 * coroutine, because the scroll suspends.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.Log
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import com.mimeza.fromm.feature.live.utils.CameraController
import com.mimeza.fromm.feature.live.utils.rootencoder.RootEncoderCameraController
import app.chat.model.Chat
import app.chat.model.DurationEvent
import app.chat.model.LikesChanged
import app.chat.model.LiveStateChanged
import app.chat.model.ParticipantsEvent

internal suspend fun handleScreenEffect(
        effect: BroadcastEvent,
        viewModel: BroadcastViewModel,
        lazyListState: LazyListState,
        context: Context,
        cameraController: CameraController,
        state: State<BroadcastState>
) {
    when (effect) {
        is BroadcastEvent.ConsumeStream -> {
            // Likes, live state and chat become view model actions. Participant counts are only
            // logged, and other stream events are ignored.
            when (val event = effect.liveStream) {
                is LikesChanged -> viewModel.handleAction(BroadcastAction.OnLikedChanged(event.count))
                is ParticipantsEvent -> Log.d("BroadcastScreen", "Participants: ${event.count}")
                is LiveStateChanged -> viewModel.handleAction(BroadcastAction.OnLiveStateChanged(event.liveState))
                is Chat -> {
                    // Messages sent by the room's own host are not added again
                    if (event.message.userId != state.value.liveRoom.host.id)
                        viewModel.handleAction(BroadcastAction.OnMessageReceived(event.message))
                }
                is DurationEvent -> viewModel.handleAction(BroadcastAction.OnMessageDeleted(event.messageId))
                else -> {}
            }
        }
        BroadcastEvent.NoOpEvent -> {
            // tag equals the message count. For example, five messages give lastIndex 4 and tag 5,
            // so the list scrolls to index 4, the newest message. An empty list gives tag 0 and
            // returns without scrolling.
            val tag = state.value.messages.lastIndex + 1
            if (tag <= 0) return

            lazyListState.animateScrollToItem(tag - 1)
        }
        is BroadcastEvent.CopyMessage -> {
            // The safe cast gives null if the service is not a ClipboardManager, and then the
            // following ?. call skips copying.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("label", effect.content)
            clipboard?.setPrimaryClip(clip)
        }
        is BroadcastEvent.Reconnect -> {
            viewModel.handleAction(BroadcastAction.StartReconnection())
        }
        // If rtmpStream is null, no preview is stopped.
        BroadcastEvent.StopCameraEffect -> (cameraController as RootEncoderCameraController).rtmpStream?.stopPreview()
    }
}
