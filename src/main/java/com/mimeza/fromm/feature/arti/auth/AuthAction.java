/*
 * Abstract base with no members that lets subclasses be handled as MviAction.
 */
package com.mimeza.fromm.feature.arti.auth;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class AuthAction implements MviAction {
}
