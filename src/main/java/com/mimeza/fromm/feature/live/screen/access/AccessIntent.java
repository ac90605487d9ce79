/*
 * Marks access-screen intents as a type extending MviAction, with no members.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public interface AccessIntent extends MviAction {
}
