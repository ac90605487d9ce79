/*
 * Post handler that hides the soft keyboard if a controller exists, frees focus from the requester
 * held in the state, and finally runs the post callback.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PostViewPostClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClickPost: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        focusRequester.value.freeFocus()
        onClickPost()
    }
}
