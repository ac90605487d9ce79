/*
 * Holds the entire state of the live broadcast screen as one immutable value. The reducers shown
 * change it only through copy, so each update yields a new instance with one field replaced.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.core.architecture.mvi.MviViewState
import com.mimeza.fromm.domain.live.models.LiveState
import com.mimeza.fromm.domain.live.models.PublishType
import com.mimeza.fromm.feature.live.view.ChatViewSize
import app.chat.model.BroadcastRoom
import app.chat.model.LiveMeta
import app.chat.model.MediaOption
import app.chat.model.Message2

/**
 * inputTextAndCursor holds the text and two positions, which InputMessageReducer keeps no greater
 * than the text length; channelAndLiveRoomId pairs two ids as strings.
 */
data class BroadcastState(
    val channelAndLiveRoomId: Pair<String, String>,
    val liveRoom: BroadcastRoom,
    val liveMeta: LiveMeta,
    val mediaOption: MediaOption,
    val liveState: LiveState,
    val publishType: PublishType,
    val viewType: ViewType,
    val selectedMessage: Message2?,
    val chatViewSize: ChatViewSize,
    val isFreezeOn: Boolean,
    val dialog: ChatDialog,
    val showLoadingSpinner: Boolean,
    val showWillEndView: Boolean,
    val buffering: Boolean,
    val inputTextAndCursor: Triple<String, Int, Int>,
    val showChatView: Boolean,
    val messages: List<Message2>,
    val isScrollAtBottom: Boolean,
    val isSamplingEnabled: Boolean
) : MviViewState {
    /**
     * ViewType names the stages the broadcast screen can display, from NONE through ENDED.
     */
    enum class ViewType { NONE, START, CONTINUE, CONNECTING, ON_AIR, TIME_TO_CLOSE, EXPECTEDLY_END, ENDED }
}
