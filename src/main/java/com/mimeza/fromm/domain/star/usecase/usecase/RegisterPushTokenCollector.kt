/*
 * Last step of push token registration, receiving the accept flag for the token. A true flag
 * writes the token into the preferences DataStore, which requires the use case's store to be a
 * DataStoreRepositoryImpl, or the cast throws.
 */
package com.mimeza.fromm.domain.star.usecase.usecase

import com.mimeza.fromm.data.star.repositories.DataStoreRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.edit

internal class RegisterPushTokenCollector(
    private val downstream: FlowCollector<CheckSuccessResult>,
    private val useCase: RegisterPushTokenUseCase,
    private val args: RegisterPushTokenParam
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // Remember the token only once the server accepted it
            (useCase.dataStoreRepository as DataStoreRepositoryImpl).dataStore.edit { preferences ->
                preferences[DataStoreRepositoryImpl.PUSH_TOKEN_KEY] = args.token
            }
        }
        // This runs after the DataStore edit has returned, so a true result follows the saved
        // token, and false is forwarded with nothing written.
        downstream.emit(CheckSuccessResult(value))
    }
}
