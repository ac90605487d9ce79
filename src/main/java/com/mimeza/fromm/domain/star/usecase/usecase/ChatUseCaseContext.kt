package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepository
import com.mimeza.fromm.domain.star.models.ChatConverter

/**
 * Bundles the repository and converter so that collectors take one dependency.
 */
class ChatUseCaseContext(
    val chatRepository: ChatRepository,
    val converter: ChatConverter,
)
