/*
 * A single shared no-argument function whose invocation does nothing and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

private object IconButtonNoOp : Function0<Unit> {
    override fun invoke() {}
}
