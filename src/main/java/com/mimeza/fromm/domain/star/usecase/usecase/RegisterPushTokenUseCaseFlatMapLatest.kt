package com.mimeza.fromm.domain.star.usecase.usecase

import androidx.datastore.preferences.core.edit
import com.mimeza.fromm.data.star.repositories.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import java.util.UUID

internal suspend inline fun FlowCollector<Boolean>.registerPushToken(
    useCase: RegisterPushTokenUseCase,
    args: RegisterPushTokenParam,
    deviceUUID: String
) {
    // A blank stored device id is replaced by a freshly generated one
    val newDeviceUUID = deviceUUID.takeIf { it.isNotBlank() } ?: run {
        // The new id is stored before registering, so later calls reuse it instead of generating
        // another.
        val uuid = UUID.randomUUID().toString()
        (useCase.dataStoreRepository as DataStoreRepositoryImpl).dataStore.edit { preferences ->
            preferences[DataStoreRepositoryImpl.DEVICE_UUID_KEY] = uuid
        }
        uuid
    }
    // register emits once when the server accepted the token (true here) and throws otherwise. The
    // collector decides whether to store the token.
    emitAll(useCase.pushTokenRepository.register(args.token, newDeviceUUID).map { true })
}
