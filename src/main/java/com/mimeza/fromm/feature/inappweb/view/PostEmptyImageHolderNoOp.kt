/*
 * Singleton zero-argument callback whose invoke does nothing and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

private object PostEmptyImageHolderNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
