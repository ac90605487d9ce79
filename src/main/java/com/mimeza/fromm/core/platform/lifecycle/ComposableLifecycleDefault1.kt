/*
 * A callback for a CoroutineScope that does nothing when invoked.
 */
package com.mimeza.fromm.core.platform.lifecycle

import kotlinx.coroutines.CoroutineScope

internal object ComposableLifecycleDefault1 : (CoroutineScope) -> Unit {
    override fun invoke(scope: CoroutineScope) {
    }
}
