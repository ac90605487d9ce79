package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.PushTokenRepositoryImpl
import com.mimeza.fromm.data.star.repositories.StarDataMarker

/**
 * Collectors cast dataStoreRepository to DataStoreRepositoryImpl, so another StarDataMarker
 * throws.
 */
internal class RegisterPushTokenUseCase(
    val dataStoreRepository: StarDataMarker,
    val pushTokenRepository: PushTokenRepositoryImpl
)
