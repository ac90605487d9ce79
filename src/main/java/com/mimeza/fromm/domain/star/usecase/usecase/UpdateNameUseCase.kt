package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRoomRepositoryImpl

// Her varyant aynı şekilde kurulur.
class UpdateNameUseCase(val chatRoomRepository: ChatRoomRepositoryImpl, variant: Int)
