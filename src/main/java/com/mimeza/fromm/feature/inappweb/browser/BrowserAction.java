/*
 * Empty abstract MviAction base; the three action classes here extend it.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import com.mimeza.fromm.core.architecture.mvi.MviAction;

public abstract class BrowserAction implements MviAction {}
