/*
 * Routes message-holder events from the live chat list to two view models. Retry, delete, share
 * and audio timer events go to the shared chat view model, with retry and share handed to its chat
 * manager along with that view model's scope. Clicks that open media, copy text, report or
 * translate go to the live chat view model, each launched as a coroutine in that view model's
 * scope. The class holds only the two view models and keeps no other state.
 */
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

import recycler.HolderEvent

import kotlinx.coroutines.launch

class LiveChatActionListener(
    private val viewModel: LiveChatViewModel,
    private val sharedViewModel : ChatViewModel
) : HolderEvent, TimerEventListener, VideoEventListener, TextEventListener,
    ChatReplyHolderListener, ImageEventListener {
    override fun onImageDeleted(message: SendImageMessage) {
        sharedViewModel.onMessageDeleted(message)
    }

    override fun onImageShared(message: SendImageMessage) {
        // Share actions go to the chat manager's cancelChat with the shared view model's scope;
        // the audio, video and text share handlers do the same.
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, message)
    }

    override fun onAudioRetried(message: SendAudio) {
        // Retries of audio, video, text and image messages all pass the shared scope to the chat
        // manager's retryChat.
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, message)
    }

    override fun onTimerReset(message: SendAudio) {
        // Resetting the timer restarts playback from position 0 ms.
        sharedViewModel.playAudio(message, 0L, true)
    }

    override fun onAudioDeleted(message: SendAudio) {
        sharedViewModel.onMessageDeleted(message)
    }

    override fun onTimerFinished(message: SendAudio) {
        sharedViewModel.pauseAudio(message, true)
    }

    override fun onTimerResumed(message: SendAudio) {
        // The start position is the elapsed time: running time in seconds times 1000 minus the
        // milliseconds left, e.g. 30 s with 12000 ms left gives 30000 - 12000 = 18000, so playback
        // resumes 18 s in.
        sharedViewModel.playAudio(message,message.runningTime*1000 - message.leftTimeInMills,true)
    }

    override fun onAudioShared(message: SendAudio) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, message)
    }

    override fun onVideoRetried(message: SendVideoMessage) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, message)
    }

    override fun onVideoClicked(message: SendVideoMessage) {
        // Runs in the live chat view model's scope, so the work is cancelled if that view model is
        // cleared.
        viewModel.viewModelScope.launch {
            viewModel.onVideoClicked(message)
        }
    }

    override fun onVideoDeleted(message: SendVideoMessage) {
        sharedViewModel.onMessageDeleted(message)
    }

    override fun onVideoShared(message: SendVideoMessage) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, message)
    }

    override fun onTextRetried(message: SendTextMessage) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, message)
    }

    override fun onMessageCopied(message: SendTextMessage) {
        viewModel.viewModelScope.launch {
            // Only the message text is passed on; a long press on a received message copies its
            // text the same way.
            viewModel.onMessageCopyClicked(message.message)
        }

    }

    override fun onTextDeleted(message: SendTextMessage) {
        sharedViewModel.onMessageDeleted(message)
    }

    override fun onTextShared(message: SendTextMessage) {
        sharedViewModel.chatManager.cancelChat(sharedViewModel.viewModelScope, message)
    }

    override fun onClickProfile(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            // A profile click on a received message starts the report flow for that message.
            viewModel.onMessageReportClicked(messageFrom)
        }
    }

    override fun onClickReply(messageFrom: ReceivedTextMessage) {
        // A reply click on a received message goes to the same shared deletion handler as the
        // sent-message delete actions.
        sharedViewModel.onMessageDeleted(messageFrom)
    }

    override fun onLongClickReply(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onMessageCopyClicked(messageFrom.message)
        }
    }

    override fun onClickMore(messageFrom: ReceivedTextMessage) {
        viewModel.viewModelScope.launch {
            // The more click asks the live chat view model to translate the received message.
            viewModel.onTranslateClicked(messageFrom)
        }
    }

    override fun onImageRetried(message: SendImageMessage) {
        sharedViewModel.chatManager.retryChat(sharedViewModel.viewModelScope, message)
    }

    override fun onImageClicked(message: SendImageMessage) {
        viewModel.viewModelScope.launch {
            viewModel.onImageClicked(message)
        }
    }



}
