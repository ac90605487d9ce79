package com.mimeza.fromm.domain.arti.models.common

/**
 * The app's theme choice; value() is the form stored in preferences.
 */
enum class ScreenMode {
    SYSTEM, LIGHT, DARK;

    fun value(): String = name.lowercase()
}
