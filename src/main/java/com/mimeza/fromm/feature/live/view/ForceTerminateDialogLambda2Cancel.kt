/*
 * Supplies an onCancel callback whose invoke returns without doing anything.
 */
package com.mimeza.fromm.feature.live.view

import functions.ActionCallback

// onCancel = {}
internal object ForceTerminateDialogLambda2Cancel : ActionCallback {
    override fun invoke() {}
}
