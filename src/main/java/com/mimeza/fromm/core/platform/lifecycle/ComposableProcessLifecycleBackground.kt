/*
 * Reports that the process moved to the background by invoking the callback with ON_BACKGROUND.
 */
package com.mimeza.fromm.core.platform.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.__composableProcessLifecycleBackground(
    onEvent: (ProcessLifecycleEvent) -> Unit,
) {
    onEvent.invoke(ProcessLifecycleEvent.ON_BACKGROUND)
}
