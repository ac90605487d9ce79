/*
 * Merges a batch of restored chat history into the messages already held in state. It keeps
 * earlier local messages and newer live ones, then caps the result at the latest 300. Kind 0 casts
 * the state to BroadcastState and any other kind to PlaybackState; both branches run the same
 * merge and return a copy. An empty restored list returns the state unchanged. The createdAt of
 * the last restored element is read as the end of the restored range.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import app.chat.model.Message2
import com.mimeza.fromm.core.architecture.mvi.MviReducer
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.feature.live.screen.playback.PlaybackState

// kind 0 reduces a BroadcastUiState, any other kind a PlaybackState
class RestoreChatReducer(
    val restoredMessages: List<Message2>,
    val lastMessageCreateAt: Long,
    val kind: Int
) : MviReducer {
    override fun reduce(state: MviViewState): MviViewState {
        return when (kind) {
            0 -> {
                val broadcastState = state as BroadcastState

                if (restoredMessages.isNotEmpty()) {
                    val currentMessages = broadcastState.messages

                    // [1] 중복을 제외하고 과거에서부터 현재 메시지를 자름
                    val limitIndex = currentMessages.indexOfLast { it.createdAt <= lastMessageCreateAt }
                        .takeIf { it >= 0 }
                    // When no current message is at or before lastMessageCreateAt, limitIndex is
                    // null and both oldPart and livePart are empty. The result is then the
                    // restored messages alone.
                    val oldPart = if (limitIndex != null) currentMessages.subList(0, limitIndex + 1) else emptyList()

                    // [2] restore 중 도착한 실시간 메시지 보존
                    val restoredLastAt = restoredMessages.last().createdAt
                    // Current messages whose createdAt lies after lastMessageCreateAt but not
                    // after restoredLastAt are dropped in favour of the restored copies; only
                    // later ones survive.
                    val livePart = if (limitIndex != null) {
                        currentMessages.subList(limitIndex + 1, currentMessages.size).filter { message ->
                            restoredLastAt < message.createdAt
                        }
                    } else emptyList()

                    val newMessages = oldPart + restoredMessages
                    // Example: current createdAt 1,2,5,9 with lastMessageCreateAt 2 and restored
                    // 3,4,6 gives limitIndex 1, oldPart 1,2 and livePart 9. The result is
                    // 1,2,3,4,6,9.
                    val finalMessages = (newMessages + livePart).takeLast(300)

                    broadcastState.copy(messages = finalMessages)
                } else {
                    broadcastState
                }
            }
            else -> {
                // This is the same merge as the kind 0 branch, applied to the messages of
                // PlaybackState.
                val playbackState = state as PlaybackState

                if (restoredMessages.isNotEmpty()) {
                    val currentMessages = playbackState.messages

                    // [1] 중복을 제외하고 과거에서부터 현재 메시지를 자름
                    val limitIndex = currentMessages.indexOfLast { it.createdAt <= lastMessageCreateAt }
                        .takeIf { it >= 0 }
                    val oldPart = if (limitIndex != null) currentMessages.subList(0, limitIndex + 1) else emptyList()

                    // [2] restore 중 도착한 실시간 메시지 보존
                    val restoredLastAt = restoredMessages.last().createdAt
                    val livePart = if (limitIndex != null) {
                        currentMessages.subList(limitIndex + 1, currentMessages.size).filter { message ->
                            restoredLastAt < message.createdAt
                        }
                    } else emptyList()

                    val newMessages = oldPart + restoredMessages
                    val finalMessages = (newMessages + livePart).takeLast(300)

                    playbackState.copy(messages = finalMessages)
                } else {
                    playbackState
                }
            }
        }
    }
}
