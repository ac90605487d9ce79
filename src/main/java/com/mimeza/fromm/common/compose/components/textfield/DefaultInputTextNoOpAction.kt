/*
 * Action that does nothing when called, for use as an empty callback.
 */
package com.mimeza.fromm.common.compose.components.textfield

private object DefaultInputTextNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
