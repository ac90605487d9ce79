/*
 * Singleton zero-argument callback that ignores each invocation and returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

private object PostViewNoOpAction8 : Function0<Unit> {
    override fun invoke() = Unit
}
