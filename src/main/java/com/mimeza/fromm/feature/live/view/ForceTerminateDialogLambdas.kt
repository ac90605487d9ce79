/*
 * Holds one shared no-op lambda for callbacks needing no action.
 */
package com.mimeza.fromm.feature.live.view

internal object ForceTerminateDialogLambdas {
    val emptyAction: () -> Unit = {
    }
}
