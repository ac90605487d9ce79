/*
 * Media-picker handler that hides the keyboard when a controller exists and releases focus from
 * the current requester before invoking the select-media callback, so focus is already released
 * when it runs.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PostViewSelectMediaClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClickSelectMedia: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>
) : Function0<Unit> {
    override fun invoke() {
        keyboardController?.hide()
        focusRequester.value.freeFocus()
        onClickSelectMedia()
    }
}
