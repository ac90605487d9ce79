package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

/**
 * Marker type for settings actions; OnScreenModeSelected implements it.
 */
public interface SettingsAction extends MviAction {
}
