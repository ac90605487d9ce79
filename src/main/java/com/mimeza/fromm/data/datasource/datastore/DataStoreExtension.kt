package com.mimeza.fromm.data.datasource.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences

import java.io.IOException

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads one snapshot and does not observe later changes. A missing key, or an I/O read failure
 * that yields empty preferences, returns defaultValue.
 */
suspend inline fun <T> DataStore<Preferences>.readValue(key: Preferences.Key<T>, defaultValue: T) =
    data
        .catch { recoverOrThrow(it) }
        .map { preferences -> preferences[key] }
        .first() ?: defaultValue

// Read failures caused by I/O fall back to empty preferences; anything else propagates.
suspend fun FlowCollector<Preferences>.recoverOrThrow(throwable: Throwable) {
    when (throwable) {
        is IOException -> emit(emptyPreferences())
        else -> throw throwable
    }
}

// A null value removes the key instead of storing it.
suspend inline fun <T : Any> DataStore<Preferences>.storeValue(key: Preferences.Key<T>, value: T?) {
    // The set or remove runs inside one edit transaction, so readers see either the old value or
    // the new one.
    edit { preferences ->
        value
            ?.let { preferences[key] = it }
            ?: preferences.remove(key)
    }
}
