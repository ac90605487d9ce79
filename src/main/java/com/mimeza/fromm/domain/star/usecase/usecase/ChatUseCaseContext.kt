/*
 * Bundles a chat repository and a chat converter so collectors can share both.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.ChatRepository
import converter.ChatConverter

class ChatUseCaseContext(
    val chatRepository: ChatRepository,
    val converter: ChatConverter,
)
