/*
 * Trash handler that first frees focus from the requester currently in the state, then hides the
 * keyboard if a controller exists, and lastly runs the trash callback.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

private class PostViewTrashClick(
    private val keyboardController: SoftwareKeyboardController?,
    private val onClickTrash: () -> Unit,
    private val focusRequester: MutableState<FocusRequester>
) : Function0<Unit> {
    override fun invoke() {
        focusRequester.value.freeFocus()
        keyboardController?.hide()
        onClickTrash()
    }
}
