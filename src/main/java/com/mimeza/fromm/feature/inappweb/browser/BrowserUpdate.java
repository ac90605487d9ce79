/*
 * Abstract MviState base with no members, adding nothing to that contract.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class BrowserUpdate implements MviState {}
