/*
 * Empty abstract MviState base with no members or behaviour of its own.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class BrowserEffect implements MviState {}
