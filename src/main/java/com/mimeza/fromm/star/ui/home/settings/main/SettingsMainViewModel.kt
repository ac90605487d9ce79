/*
 * Hilt-injected view model for the settings screen, adding no members to CommonUiViewModel.
 */
package com.mimeza.fromm.star.ui.home.settings.main

import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsMainViewModel @Inject constructor() : CommonUiViewModel()
