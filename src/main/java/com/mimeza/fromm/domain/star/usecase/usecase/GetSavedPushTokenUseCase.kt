package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.StarDataMarker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The push token last registered on this device ("" when none). */
class GetSavedPushTokenUseCase(
    private val dataStoreRepository: StarDataMarker,
) {
    operator fun invoke(): Flow<TokenResult> = flow {
        dataStoreRepository.getPushToken().collect(SavedPushTokenCollector(this))
    }
}
