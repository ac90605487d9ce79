package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl

// Her varyant aynı şekilde kurulur.
class GetChatRoomUseCaseDependencies(val chatRoomRepository: ChatRoomRepositoryImpl, variant: Int)
