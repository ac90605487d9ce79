/*
 * Chains push token registration as a flow. The stored device id goes to registerPushToken, which
 * emits true once the server accepts the token. RegisterPushTokenCollector then saves the token
 * and emits a CheckSuccessResult into this flow.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.PushTokenRepositoryImpl
import com.mimeza.fromm.data.star.repositories.StarDataMarker
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class RegisterPushTokenUseCase(
    val dataStoreRepository: StarDataMarker,
    val pushTokenRepository: PushTokenRepositoryImpl
) {
    /** Registers the token under the stored device id (made on first use); saves it once accepted. */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(param: RegisterPushTokenParam): Flow<CheckSuccessResult> = flow {
        // If getDeviceUuid emits again while a registration is running, flatMapLatest cancels that
        // registration and starts one under the newer id.
        dataStoreRepository.getDeviceUuid()
            .flatMapLatest { uuid -> flow { registerPushToken(this@RegisterPushTokenUseCase, param, uuid) } }
            .collect(RegisterPushTokenCollector(this, this@RegisterPushTokenUseCase, param))
    }
}
