/*
 * Emits the saved push token once, taken from the first preferences snapshot, and then completes,
 * so later writes to the store are not seen.
 */
package com.mimeza.fromm.data.star.repositories

import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

internal fun DataStoreRepositoryImpl.readPushTokenFlow(): Flow<String> = flow {
    emit(
        dataStorePreferences.data
            // I/O failures while reading fall back to empty preferences
            .catch { exception ->
                if (exception !is IOException) throw exception
                // The key is then absent, giving an empty string; any exception other than
                // IOException still fails the flow.
                emit(emptyPreferences())
            }
            .map { it[DataStoreRepositoryImpl.pushTokenKey] }
            .firstOrNull() ?: ""
    )
}
