/*
 * Abstract base with no members so subclasses are usable as MviAction.
 */
package com.mimeza.fromm.feature.arti.auth.intro;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class IntroAction implements MviAction {
}
