/*
 * Abstract base with no members so subclasses are usable as MviAction.
 */
package com.mimeza.fromm.feature.arti.auth.password;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class PasswordAction implements MviAction {
}
