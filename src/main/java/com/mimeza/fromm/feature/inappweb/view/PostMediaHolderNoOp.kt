/*
 * Stateless singleton callback; invoking it has no effect and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

private object PostMediaHolderNoOp : Function0<Unit> {
    override fun invoke() = Unit
}
