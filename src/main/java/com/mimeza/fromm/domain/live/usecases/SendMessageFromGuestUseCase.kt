/*
 * Checks a guest's message against the rate limit and the forbidden words before any network call.
 * It then sends through the repository and maps the outcome to a QueryEvent.
 */
package com.mimeza.fromm.domain.live.usecases

import com.mimeza.fromm.domain.live.exceptions.LiveException
import com.mimeza.fromm.domain.live.models.Guest
import com.mimeza.fromm.domain.live.repositories.LiveChatRepository
import kotlin.coroutines.cancellation.CancellationException

class SendMessageFromGuestUseCase(
    private val liveChatRepository: LiveChatRepository
){
    suspend operator fun invoke(param: SendChatMessageParam): QueryEvent{
        val sentMessageRecords = param.sentMessageRecords
        param.apply {
            if (sentMessageRecords.isNotEmpty()) {
                // For example, with maxSendCount 3, duration 10 and three records whose first is
                // 4000 ms old, 4000 < 10000 holds and the send returns RateLimited.
                val reachedMax = sentMessageRecords.size >= chatPolicy.maxSendCount
                // the oldest recorded send is still inside the policy window (duration in seconds)
                val halted = System.currentTimeMillis() - sentMessageRecords.first() < chatPolicy.duration * 1000
                if (reachedMax && halted) {
                    return RateLimited
                }
            }
            // This is a case-sensitive substring match, so a forbidden word inside a longer word
            // also blocks the send.
            val forbiddenWord = chatPolicy.forbiddenWords.find { content.contains(it) }
            if (forbiddenWord != null) {
                return ForbiddenWord(forbiddenWord)
            }
        }
        return try {
            // The ARTI level sends with the room id pair, and other levels send only the content.
            val message = when{
                param.level == Guest.Level.ARTI ->
                    liveChatRepository.sendArtiMessage(param.channelAndLiveRoomId, param.content)
                else ->
                    liveChatRepository.sendMessage(param.content)
            }
            GuestMessageSuccess(message)
        } catch (e: LiveException.ChannelIsFrozen) {
            // A frozen channel maps to FlagRegistry, and other failures map to MyProfileState.
            FlagRegistry
        } catch (e: Exception) {
            // Rethrowing here stops cancellation from being turned into a result.
            if (e is CancellationException) throw e
            MyProfileState
        }

    }
}
