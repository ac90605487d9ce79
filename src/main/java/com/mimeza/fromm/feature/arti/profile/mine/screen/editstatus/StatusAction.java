/*
 * Marker interface that places status-edit actions under MviAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface StatusAction extends MviAction {}
