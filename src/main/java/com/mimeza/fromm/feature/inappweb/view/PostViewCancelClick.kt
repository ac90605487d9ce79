/*
 * Cancel handler that hides the soft keyboard if a controller exists, releases focus from the
 * requester currently held in the state, and only then runs the cancel callback.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PostViewCancelClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClickCancel: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        focusRequester.value.freeFocus()
        onClickCancel()
    }
}
