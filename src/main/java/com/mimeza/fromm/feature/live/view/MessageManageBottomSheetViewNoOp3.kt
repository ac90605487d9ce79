/*
 * An empty action object whose invoke returns Unit and has no effect.
 */
package com.mimeza.fromm.feature.live.view

internal object MessageManageBottomSheetViewNoOp4 : () -> Unit {
    override fun invoke() = Unit
}
