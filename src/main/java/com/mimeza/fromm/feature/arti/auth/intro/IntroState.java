/*
 * Abstract base with no members so subclasses are usable as MviState.
 */
package com.mimeza.fromm.feature.arti.auth.intro;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class IntroState implements MviState {
}
