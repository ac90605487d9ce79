package com.mimeza.fromm.domain.star.usecase.usecase

import converter.ChatConverter
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl
import com.mimeza.fromm.data.star.repositories.UserIdResolver

/**
 * UseCase 내부용 의존성 홀더.
 */
class StarChatDependencies(
    val entityMapper: ChatConverter,
    val chatRepository: ChatRepositoryImpl,
    val loginRepository: UserIdResolver,
)
