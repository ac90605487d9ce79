/*
 * Dependency holder; LatestChatMapper uses its chatRepository and chatConverter through with().
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import converter.ChatConverter
import com.mimeza.fromm.data.star.repositories.ChatRepositoryImpl

class GetLatestChatUseCase(
    val chatRepository: ChatRepositoryImpl,
    val chatConverter: ChatConverter,
)
