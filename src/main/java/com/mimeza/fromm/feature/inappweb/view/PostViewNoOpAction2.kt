/*
 * Do-nothing default for PostViewContent's onClickCancel; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction2 : Function0<Unit> {
    override fun invoke() = Unit
}
