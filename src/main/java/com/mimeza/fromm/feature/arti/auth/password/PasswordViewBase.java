/*
 * Abstract base with no members so subclasses are usable as MviState.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class PasswordViewBase implements MviState {
}
