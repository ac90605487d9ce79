/*
 * A callback object whose invoke has no effect and returns Unit.
 */
package com.mimeza.fromm.feature.live.view

internal object MessageManageBottomSheetViewNoOp6 : () -> Unit {
    override fun invoke() = Unit
}
