/*
 * Routes the click, delete, retry, cancel, copy and audio timer callbacks from chat message
 * holders to two view models. Opening an image, video or reply and copying text go to the room's
 * ChatRoomViewModel. Deletes, chatManager retryChat and cancelChat calls, and audio playback go to
 * the shared ChatViewModel. Every chatManager call runs in that shared view model's
 * viewModelScope.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.viewModelScope
import app.chat.model3.Reply
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage
import com.mimeza.fromm.star.ui.chat.ChatViewModel
import recycler.HolderEvent
import app.chat.listeners.ImageEventListener
import app.chat.listeners.TextEventListener
import app.chat.listeners.TimerEventListener
import app.chat.listeners.VideoEventListener

/**
 * Holds no state of its own, and each callback does nothing but forward its item, or part of it,
 * to one of the two view models.
 */
class ChatRoomEventListener(
    private val viewModel: ChatRoomViewModel,
    private val sharedViewModel: ChatViewModel,
) : HolderEvent,
    TimerEventListener,
    VideoEventListener,
    TextEventListener,
    ImageEventListener {

    override fun onImageClicked(item: SendImageMessage) {
        viewModel.onImageClicked(item)
    }

    override fun onImageDeleted(item: SendImageMessage) {
        sharedViewModel.onMessageDeleted(item)
    }

    override fun onImageShared(item: SendImageMessage) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, item)
    }

    override fun onImageRetried(item: SendImageMessage) {
        // Retry calls pass the shared view model's scope, the same scope every chatManager call in
        // this class passes.
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, item)
    }

    override fun onVideoClicked(item: SendVideoMessage) {
        viewModel.onVideoClicked(item)
    }

    override fun onVideoDeleted(item: SendVideoMessage) {
        sharedViewModel.onMessageDeleted(item)
    }

    override fun onVideoShared(item: SendVideoMessage) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, item)
    }

    override fun onVideoRetried(item: SendVideoMessage) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, item)
    }

    override fun onAudioRetried(item: SendAudio) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, item)
    }

    override fun onAudioShared(item: SendAudio) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, item)
    }

    /**
     * Resumes from the elapsed offset: runningTime is scaled by 1000 to match leftTimeInMills, so
     * runningTime 30 with leftTimeInMills 12000 gives 30000 - 12000 = 18000.
     */
    override fun onTimerResumed(item: SendAudio) {
        // Elapsed playback position in milliseconds
        val position = (item.runningTime * 1000) - item.leftTimeInMills
        sharedViewModel.playAudio(item, position, false)
    }

    override fun onTimerFinished(item: SendAudio) {
        // Pauses the item in place, while onTimerReset is the callback that restarts it from 0L.
        sharedViewModel.pauseAudio(item, false)
    }

    override fun onTimerReset(item: SendAudio) {
        // Restarts from position 0 instead of the elapsed offset that onTimerResumed computes.
        sharedViewModel.playAudio(item, 0L, false)
    }

    override fun onAudioDeleted(item: SendAudio) {
        sharedViewModel.onMessageDeleted(item)
    }

    override fun onTextDeleted(item: SendTextMessage) {
        sharedViewModel.onMessageDeleted(item)
    }

    override fun onTextShared(item: SendTextMessage) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, item)
    }

    override fun onTextRetried(item: SendTextMessage) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, item)
    }

    /**
     * This is not an override, so callers must hold a ChatRoomEventListener rather than one of the
     * listener interfaces to reach it.
     */
    fun onReplyClicked(reply: Reply) {
        viewModel.onReplyClicked(reply)
    }

    override fun onMessageCopied(item: SendTextMessage) {
        // Only the message text is passed on, not the whole item.
        viewModel.onMessageCopied(item.message)
    }
}
