/*
 * Applies a new playing state and remaining time to one audio message, first in the live list when
 * isLive is set and then in the per-star message list, notifying each audio listener with the list
 * type and index.
 */
package com.mimeza.fromm.star.manager

import app.chat.model3.SendAudio
import com.mimeza.fromm.star.model.ChatMessage

/**
 * LIVE 리스트 + messagesByStar 리스트 각각에서 같은 id 의 SendAudio 를 한 번씩 찾아
 * playingState / leftTimeInMills 를 한 번에 갱신하고 PlayingStateChanged 콜백을 통지.
 * LIVE 리스트에서 찾지 못하면 더 진행하지 않는다.
 */
internal suspend fun ChatManager.updatePlayingStateAndMills(
    isLive: Boolean,
    state: ChatMessage.SendAudio.PlayingState,
    millisUntilFinished: Long,
    item: SendAudio
) {
    if (isLive) {
        val currentChats = chatsFlow.value.second
        val index = currentChats.indexOfLast { it.id == item.id && it is SendAudio }
        // Finding no match in the live list ends the whole update, so the per-star list stays
        // unchanged.
        if (index == -1) {
            return
        }
        val sendAudio = currentChats[index] as SendAudio
        // A value computed from the state wins, and millisUntilFinished is used only when that
        // returns null.
        val newLeftTimeInMills = sendAudio.calculateNewLeftTime(state) ?: millisUntilFinished
        // The message object is changed in place and no list is emitted, so listeners learn of it
        // only through the callbacks.
        sendAudio.leftTimeInMills = newLeftTimeInMills
        sendAudio.playingState = state

        audioListeners.forEach {
            it.onPlayingStateChanged(
                ChatManager.AudioDataChangedListener.Type.LIVE,
                index,
                state,
                newLeftTimeInMills
            )
        }
    }

    val currentMessages = messagesByStar.value[item.starId] ?: return
    val index = currentMessages.indexOfLast { it.id == item.id && it is SendAudio }
    if (index != -1) {
        val sendAudio = currentMessages[index] as SendAudio
        val newLeftTimeInMills = sendAudio.calculateNewLeftTime(state) ?: millisUntilFinished
        sendAudio.leftTimeInMills = newLeftTimeInMills
        sendAudio.playingState = state

        audioListeners.forEach {
            it.onPlayingStateChanged(
                ChatManager.AudioDataChangedListener.Type.CHAT,
                index,
                state,
                newLeftTimeInMills
            )
        }
    }
}
