/*
 * Stands in wherever a no-argument callback must exist but do nothing.
 */
package com.mimeza.fromm.feature.live.view

internal object MessageManageBottomSheetViewNoOp5 : () -> Unit {
    override fun invoke() = Unit
}
