/*
 * Marks access-screen effects as a type extending MviState, with no members.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public interface AccessEffect extends MviState {
}
