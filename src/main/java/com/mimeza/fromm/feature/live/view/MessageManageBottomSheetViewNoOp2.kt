/*
 * Does nothing when invoked; it serves as an empty () -> Unit action.
 */
package com.mimeza.fromm.feature.live.view

internal object MessageManageBottomSheetViewNoOp3 : () -> Unit {
    override fun invoke() = Unit
}
