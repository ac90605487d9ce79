package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver

// Her varyant aynı şekilde kurulur.
internal class StarChatUseCaseDependencies(
    val loginRepository: UserIdResolver,
    val chatRepository: ChatRepositoryImpl,
    variant: Int
)
