/*
 * Adapts list-item clicks to the settings action callback, so the list component needs no
 * knowledge of SettingsAction.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import com.mimeza.fromm.common.compose.components.list.SimpleListItem
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.feature.arti.settings.viewmodel.OnScreenModeSelected
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction

// Turns a clicked list item into a screen mode selection action.
internal class ScreenModeItemClick(
  private val onAction: (SettingsAction) -> Unit,
) : Function1<SimpleListItem, Unit> {
  override fun invoke(it: SimpleListItem) {
    // Every SimpleListItem routed here must carry a ScreenMode as its item; any other payload
    // makes this cast throw ClassCastException.
    onAction(OnScreenModeSelected(screenMode = it.item as ScreenMode))
  }
}
