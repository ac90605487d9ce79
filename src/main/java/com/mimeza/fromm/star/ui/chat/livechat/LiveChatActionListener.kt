package com.mimeza.fromm.star.ui.chat.livechat

import androidx.lifecycle.viewModelScope

import app.chat.listeners.ImageEventListener
import app.chat.listeners.TextEventListener
import app.chat.listeners.TimerEventListener
import app.chat.listeners.VideoEventListener
import app.chat.model3.ReceivedTextMessage
import app.chat.model3.SendAudio
import app.chat.model3.SendImageMessage
import app.chat.model3.SendTextMessage
import app.chat.model3.SendVideoMessage

import com.mimeza.fromm.star.ui.chat.ChatViewModel
import com.mimeza.fromm.star.ui.chat.reply.holder.ChatReplyHolderListener

import holder.HolderEvent

import kotlinx.coroutines.launch

/**
 * Routes chat item events: send, resend and remove work goes to the shared chat view model, and
 * screen-level actions launch in the live-chat view model's scope.
 */
class LiveChatActionListener(
    private val viewModel: LiveChatViewModel,
    private val sharedViewModel : ChatViewModel
) : HolderEvent, TimerEventListener, VideoEventListener, TextEventListener,
    ChatReplyHolderListener, ImageEventListener {
    override fun onImageDeleted(message: SendImageMessage) {
        sharedViewModel.handleMessageDeleted(message)
    }

    override fun onImageSelected(message: SendImageMessage) {
        // Uses the shared view model's scope, so the send manager's work is tied to that view
        // model, not this screen's.
        sharedViewModel.messageSendManager.remove(sharedViewModel.viewModelScope, message)
    }

    override fun onAudioSent(message: SendAudio) {
        sharedViewModel.messageSendManager.resend(sharedViewModel.viewModelScope, message)
    }

    override fun onAudioPlayed(message: SendAudio) {
        // Starts playback from the beginning (offset 0 ms).
        sharedViewModel.playAudio(message, 0L, true)
    }

    override fun onAudioRemoved(message: SendAudio) {
        sharedViewModel.handleMessageDeleted(message)
    }

    override fun onAudioPaused(message: SendAudio) {
        sharedViewModel.pauseAudio(message, true)
    }

    override fun onAudioResumed(message: SendAudio) {
        // The resume offset is the elapsed time in ms. For example, with runningTime 30 s and
        // 12000 ms left, playback resumes at 30000 - 12000 = 18000 ms.
        sharedViewModel.playAudio(message,message.runningTime*1000 - message.leftTimeInMills,true)
    }

    override fun onAudioDeleted(message: SendAudio) {
        sharedViewModel.messageSendManager.remove(sharedViewModel.viewModelScope, message)
    }

    override fun onVideoSent(message: SendVideoMessage) {
        sharedViewModel.messageSendManager.resend(sharedViewModel.viewModelScope, message)
    }

    override fun onVideoClicked(message: SendVideoMessage) {
        // The target is launched in a coroutine, so the view model's handler may suspend.
        viewModel.viewModelScope.launch {
            viewModel.onVideoClicked(message)
        }
    }

    override fun onVideoDeleted(message: SendVideoMessage) {
        sharedViewModel.handleMessageDeleted(message)
    }

    override fun onVideoRemoved(message: SendVideoMessage) {
        sharedViewModel.messageSendManager.remove(sharedViewModel.viewModelScope, message)
    }

    override fun onTextSent(message: SendTextMessage) {
        sharedViewModel.messageSendManager.resend(sharedViewModel.viewModelScope, message)
    }

    override fun onTextCopied(message: SendTextMessage) {
        viewModel.viewModelScope.launch {
            // Copies only the message text, not the message object.
            viewModel.onMessageCopyClicked(message.message)
        }

    }

    override fun onTextDeleted(message: SendTextMessage) {
        sharedViewModel.handleMessageDeleted(message)
    }

    override fun onTextRemoved(message: SendTextMessage) {
        sharedViewModel.messageSendManager.remove(sharedViewModel.viewModelScope, message)
    }

    override fun onClickProfile(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onMessageReportClicked(messageFrom)
        }
    }

    override fun onClickReply(messageFrom: ReceivedTextMessage) {
        sharedViewModel.handleMessageDeleted(messageFrom)
    }

    override fun onLongClickReply(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onMessageCopyClicked(messageFrom.message)
        }
    }

    override fun onClickMore(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onTranslateClicked(messageFrom)
        }
    }

    override fun onImageSent(message: SendImageMessage) {
        sharedViewModel.messageSendManager.resend(sharedViewModel.viewModelScope, message)
    }

    override fun onImageClicked(message: SendImageMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onImageClicked(message)
        }
    }



}
