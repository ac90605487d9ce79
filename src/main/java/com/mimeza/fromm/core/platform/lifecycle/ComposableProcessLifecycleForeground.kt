/*
 * Reports that the process moved to the foreground by invoking the callback with ON_FOREGROUND.
 */
package com.mimeza.fromm.core.platform.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.__composableProcessLifecycleForeground(
    onEvent: (ProcessLifecycleEvent) -> Unit,
) {
    onEvent.invoke(ProcessLifecycleEvent.ON_FOREGROUND)
}
