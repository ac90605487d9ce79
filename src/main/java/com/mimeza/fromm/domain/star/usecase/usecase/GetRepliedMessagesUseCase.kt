package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import converter.ChatConverter

// Her varyant aynı şekilde kurulur (1: a page of replies, 0: a refresh).
class GetRepliedMessagesUseCase(
    val chatRepository: ChatRepositoryImpl,
    val converter: ChatConverter,
    variant: Int
)
