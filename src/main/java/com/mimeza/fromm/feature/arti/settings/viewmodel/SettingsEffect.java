package com.mimeza.fromm.feature.arti.settings.viewmodel;

import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * Settings effects are typed as MviState, like ProfileScreenEffect.
 */
public interface SettingsEffect extends MviState {
}
