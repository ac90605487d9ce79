/*
 * Empty abstract MviState base for post commands; RefreshPost extends it.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public abstract class PostCommand implements MviState {}
