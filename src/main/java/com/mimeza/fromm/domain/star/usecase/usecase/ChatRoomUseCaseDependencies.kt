package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl

// Her varyant aynı şekilde kurulur.
internal class ChatRoomUseCaseDependencies(val chatRoomRepository: ChatRoomRepositoryImpl, variant: Int)
