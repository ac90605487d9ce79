/*
 * MVI state wrapping a throwable, which ErrorEventFilter picks out by type.
 */
package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviState

data class Error(
    val throwable: Throwable,
) : MviState
