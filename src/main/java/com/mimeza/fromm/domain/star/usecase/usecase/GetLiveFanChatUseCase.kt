/*
 * Produces live fan chats: the star flag picks the user id, that id yields a sync-chat token, and
 * each token starts a fan-chat observation at the given index.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepository
import com.mimeza.fromm.data.star.repositories.LoginRepository
import converter.ChatConverter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest

class GetLiveFanChatUseCase(
    private val mapper: ChatConverter,
    private val chatRepository: ChatRepository,
    private val loginRepository: LoginRepository
) {
    /**
     * flatMapLatest drops the old observation when a new token arrives, and transformLatest drops
     * an unfinished conversion when a newer chat list comes.
     */
    operator fun invoke(param: ChatListParam) =
        chatRepository.getSyncChatToken(loginRepository.getUserId(param.isStar)).flatMapLatest { token ->
            chatRepository.observeLiveFanChat(
                observeIndex = param.observeIndex,
                token = token
            )
        }.transformLatest { chats ->
            emit(mapper.toLiveFanChats(chats, param.isStar))
        }
}
