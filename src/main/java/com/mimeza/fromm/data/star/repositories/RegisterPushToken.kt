/*
 * Sends the token and device id through the common repository, then emits true.
 */
package com.mimeza.fromm.data.star.repositories

import domain.CommonRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun registerPushToken(
    commonRepository: CommonRepository,
    token: String,
    deviceId: String,
): Flow<Boolean> = flow {
    commonRepository.updatePushToken(token, deviceId)
    // Reached only when updatePushToken returns without throwing; if it throws, the exception goes
    // to the collector instead.
    emit(true)
}
