/*
 * Provides a SettingsAction callback that discards every action, for callers needing a handler
 * with no effect.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

internal object ScreenModeContentNoOp : Function1<SettingsAction, Unit> {
  override fun invoke(action: SettingsAction) {
    // No-op
  }
}
