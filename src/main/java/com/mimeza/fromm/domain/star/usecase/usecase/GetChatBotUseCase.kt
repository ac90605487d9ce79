package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver

// Her varyant aynı şekilde kurulur (0: delete, 1: report a message).
class GetChatBotUseCase(
    val loginRepository: UserIdResolver,
    val chatRepository: ChatRepositoryImpl,
    variant: Int
)
