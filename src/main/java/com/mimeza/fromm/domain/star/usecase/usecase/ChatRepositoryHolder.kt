package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl

/**
 * ChatRepositoryImpl 을 담는 holder.
 */
class ChatRepositoryHolder(
    val chatRepository: ChatRepositoryImpl,
)
