/*
 * Provides an onDismiss callback that ignores the call and returns at once.
 */
package com.mimeza.fromm.feature.live.view

import functions.ActionCallback

// onDismiss = {}
internal object ChatSizeDialogLambda3Dismiss : ActionCallback {
    override fun invoke() {}
}
