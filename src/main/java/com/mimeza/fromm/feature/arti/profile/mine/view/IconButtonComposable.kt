/*
 * Stores the arguments of one ProfileEditIconButton call so the call can be made again later as a
 * (Composer, Int) lambda, using the composer it is handed.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

private class IconButtonComposable(
    private val modifier: Modifier,
    private val iconRes: Int,
    private val btnText: String,
    private val onClickBtn: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * The Int passed in is ignored: the flags come from the stored changed value, with its lowest
     * bit set before m_2.Z. defaultMask is passed through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ProfileEditIconButton(
            modifier,
            iconRes,
            btnText,
            onClickBtn,
            p1,
            m_2.Z(changed or 1),
            defaultMask,
        )
    }
}
