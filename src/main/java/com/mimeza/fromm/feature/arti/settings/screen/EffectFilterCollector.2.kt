/*
 * Forwards each emitted value to delegate only if it is a SettingsEffect; anything else, null
 * included, is dropped.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsEffect
import kotlinx.coroutines.flow.h_2

/** SettingsEffect 값만 하위 collector 로 전달. */
class EffectFilterCollector(
    val delegate: h_2,
) : h_2 {
    override suspend fun emit(value: Any?) {
        if (value is SettingsEffect) delegate.emit(value)
    }
}
