/*
 * Empty abstract base that lets its subclasses be typed as MviState.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class BrowserCommand implements MviState {}
