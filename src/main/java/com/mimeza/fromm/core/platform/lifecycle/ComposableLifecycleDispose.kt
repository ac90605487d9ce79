/*
 * Runs the given dispose callback, passing the receiver scope as its argument.
 */
package com.mimeza.fromm.core.platform.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.__composableLifecycleDispose(
    onDispose: (CoroutineScope) -> Unit,
) {
    onDispose.invoke(this)
}
