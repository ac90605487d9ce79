/*
 * Do-nothing default for PostViewContent's onClickShareAll; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction6 : Function0<Unit> {
    override fun invoke() = Unit
}
