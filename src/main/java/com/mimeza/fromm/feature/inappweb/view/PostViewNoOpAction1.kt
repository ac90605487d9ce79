/*
 * Do-nothing default for PostViewContent's onClickSelectMedia; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction1 : Function0<Unit> {
    override fun invoke() = Unit
}
