/*
 * Stores the arguments of one ProfileEditHeaderView call, including savable and the back and save
 * callbacks, so the header can be composed again as a (Composer, Int) lambda.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

private class ProfileEditHeaderViewComposable(
    private val modifier: Modifier,
    private val savable: Boolean,
    private val onClickBack: () -> Unit,
    private val onClickSave: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is ignored; the flags are the stored changed value with bit 1 set, passed
     * through m_2.Z.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ProfileEditHeaderView(modifier, savable, onClickBack, onClickSave, p1, m_2.Z(changed or 1), defaultMask)
    }
}
