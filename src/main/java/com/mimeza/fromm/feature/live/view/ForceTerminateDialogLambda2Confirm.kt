/*
 * Supplies an onConfirm callback that returns at once and takes no action.
 */
package com.mimeza.fromm.feature.live.view

import functions.ActionCallback

// onConfirm = {}
internal object ForceTerminateDialogLambda2Confirm : ActionCallback {
    override fun invoke() {}
}
