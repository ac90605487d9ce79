/*
 * Launches settingsButtonClicked in the view model's viewModelScope, which ties the work to the
 * view model's lifetime rather than the fragment's.
 */
package com.mimeza.fromm.star.ui.chat.room

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SettingsButtonAction(private val fragment: ChatRoomFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.apply {
            viewModelScope.launch { settingsButtonClicked() }
        }
    }
}
