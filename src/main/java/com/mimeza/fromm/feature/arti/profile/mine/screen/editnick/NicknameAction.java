/*
 * Marker interface that places nickname-edit actions under MviAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface NicknameAction extends MviAction {}
