/*
 * Do-nothing default for PostViewContent's onClickShareMembership; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction7 : Function0<Unit> {
    override fun invoke() = Unit
}
