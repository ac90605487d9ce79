package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.text.input.TextFieldValue
import app.chat.model.LiveMeta
import app.chat.model.Message2
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.view.ChatViewSize

/**
 * Every property is val, so changes need copy(); equals compares all fields, messages included.
 */
data class PlaybackState(
    val channelAndLiveRoomId: Pair<String, String>,
    val liveRoom: PlaybackRoom,
    val liveMeta: LiveMeta,
    val liveState: LiveState,
    val playerState: PlayerState,
    val chatViewSize: ChatViewSize,
    val isFreezeOn: Boolean,
    val isMuted: Boolean,
    val showWillEndView: Boolean,
    val viewType: ViewType,
    val pipMode: Boolean,
    val dialog: PlaybackScreenDialog,
    val showLoadingSpinner: Boolean,
    val inputTextAndCursor: Triple<String, TextFieldValue, String>,
    val forbiddenWord: String,
    val selectedMessage: Message2?,
    val showChatView: Boolean,
    val buffering: Boolean,
    val messages: List<Message2>,
    val sentMessageRecords: m_2,
    val isSamplingEnabled: Boolean,
    val isScrollAtBottom: Boolean
) : MviViewState {
    enum class ViewType {
        LANDSCAPE, PORTRAIT
    }
    /**
     * True only when the first element is empty; the live-room id is not checked.
     */
    val isChannelIdEmpty: Boolean
        get() = channelAndLiveRoomId.first.isEmpty()
}
