/*
 * A callback that does nothing, for places that need a () -> Unit.
 */
package com.mimeza.fromm.feature.live.view

internal object MessageManageBottomSheetViewNoOp2 : () -> Unit {
    override fun invoke() = Unit
}
