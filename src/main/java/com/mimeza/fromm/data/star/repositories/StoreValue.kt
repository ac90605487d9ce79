package com.mimeza.fromm.data.star.repositories

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

// A null value removes the key instead of storing it
internal fun <T> MutablePreferences.storeValue(key: Preferences.Key<T>, value: T?) {
    // In the else branch value is smart-cast to non-null, which set needs.
    when (value) {
        null -> remove(key)
        else -> set(key, value)
    }
}
