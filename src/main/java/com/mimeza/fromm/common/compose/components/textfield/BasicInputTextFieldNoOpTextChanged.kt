/*
 * Text and selection callback that ignores every call.
 */
package com.mimeza.fromm.common.compose.components.textfield

private object BasicInputTextFieldNoOpTextChanged : (String, Int, Int) -> Unit {
    override fun invoke(text: String, selectionStartAt: Int, selectionEndAt: Int) = Unit
}
