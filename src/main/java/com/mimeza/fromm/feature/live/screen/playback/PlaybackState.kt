/*
 * Holds the playback screen's whole view state as one MviViewState data class, with new states
 * made by copy(). Equality compares only constructor fields, so the derived getters never affect
 * it.
 */
package com.mimeza.fromm.feature.live.screen.playback

import app.chat.model.LiveMeta
import app.chat.model.Message2
import app.chat.model.PlaybackRoom
import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.feature.live.view.ChatViewSize
import com.mimeza.fromm.feature.live.screen.broadcast.ChatDialog

/**
 * channelAndLiveRoomId and inputTextAndCursor keep the Pair and Triple shapes that OnLaunch and
 * the input actions carry.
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
    val dialog: ChatDialog,
    val showLoadingSpinner: Boolean,
    val inputTextAndCursor: Triple<String, Int, Int>,
    val forbiddenWord: String,
    val selectedMessage: Message2?,
    val showChatView: Boolean,
    val buffering: Boolean,
    val messages: List<Message2>,
    val sentMessageRecords: ArrayDeque<Long>,
    val isSamplingEnabled: Boolean,
    val isScrollAtBottom: Boolean
) : MviViewState {
    /**
     * A `when` expression over ViewType must cover all three values or add an else branch.
     */
    enum class ViewType {
        ON_AIR, BANNED, ENDED
    }
    /**
     * Reads only the first element of the pair, so Pair("", "x") counts as empty but Pair("x", "")
     * does not.
     */
    val isChannelIdEmpty: Boolean
        get() = channelAndLiveRoomId.first.isEmpty()

    /** The chat freeze, as the screen's input reads it. */
    val isChatFrozen: Boolean get() = isFreezeOn

    /** Whether this viewer is muted, as the screen's input reads it. */
    val isChatMuted: Boolean get() = isMuted
}
