/*
 * Do-nothing default for PostViewContent's onClickPost; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction3 : Function0<Unit> {
    override fun invoke() = Unit
}
