/*
 * Stores every argument of one NickNameEditView call, including the text, error, length limit,
 * selection range and four callbacks, so the call can be repeated with the same values from a
 * (Composer, Int) invocation.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import Ub.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

// Re-invokes the composable with the captured arguments when its scope restarts.
internal class NickNameEditViewComposable(
    private val modifier: Modifier,
    private val isChanged: Boolean,
    private val content: String,
    private val forbiddenWord: String,
    private val errorText: String,
    private val maxLength: Int,
    private val selectionStartAt: Int,
    private val selectionEndAt: Int,
    private val focusRequester: FocusRequester,
    private val onClickBack: () -> Unit,
    private val onClickConfirm: () -> Unit,
    private val onClickClear: () -> Unit,
    private val onTextChanged: o_2,
    private val changed: Int,
    private val changedNext: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * Argument order must match NickNameEditView exactly. Only changed has bit 0x1 set before
     * m_2.Z, while changedNext goes through m_2.Z unmodified and defaultMask is not touched, so a
     * maintainer adding a parameter must keep these groups aligned.
     */
    override fun invoke(p1: Composer, p2: Int) = NickNameEditView(
        modifier, isChanged, content, forbiddenWord, errorText, maxLength, selectionStartAt, selectionEndAt,
        focusRequester, onClickBack, onClickConfirm, onClickClear, onTextChanged,
        p1, m_2.Z(changed or 0x1), m_2.Z(changedNext), defaultMask
    )
}
