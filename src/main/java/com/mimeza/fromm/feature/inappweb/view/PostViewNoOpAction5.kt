/*
 * Do-nothing default for PostViewContent's onClickTrash; invoke just returns Unit.
 */
package com.mimeza.fromm.feature.inappweb.view

internal object PostViewNoOpAction5 : Function0<Unit> {
    override fun invoke() = Unit
}
