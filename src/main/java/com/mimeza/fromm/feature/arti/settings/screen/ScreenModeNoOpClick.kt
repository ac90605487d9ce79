/*
 * Provides a do-nothing click callback for controls that require an onClick.
 */
package com.mimeza.fromm.feature.arti.settings.screen

internal object ScreenModeNoOpClick : Function0<Unit> {
  override fun invoke() {
    // No-op
  }
}
