package com.mimeza.fromm.star.ui.splash;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

/**
 * Abstract and adds no members beyond what MviAction declares.
 */
public abstract class SplashAction implements MviAction {
}
