/*
 * Focus handler that requests focus through the requester currently held in the state, then shows
 * the soft keyboard when a controller is available.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PostViewFocusClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val focusRequester: MutableState<FocusRequester>
) : Function0<Unit> {
    override fun invoke() {
        focusRequester.value.requestFocus()
        keyboardController?.show()
    }
}
