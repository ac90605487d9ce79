/*
 * Stores the modifier, close and edit callbacks and flags of one ProfileHeaderView call so it can
 * be run again as a (Composer, Int) function.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

// Re-invokes the composable with the captured arguments when its scope restarts.
internal class ProfileHeaderViewComposable(
    private val modifier: Modifier,
    private val onClickClose: () -> Unit,
    private val onClickEdit: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    /**
     * Passes changed through m_2.Z after setting bit 0x1 in it, and passes defaultMask through
     * unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) =
        ProfileHeaderView(modifier, onClickClose, onClickEdit, p1, m_2.Z(changed or 0x1), defaultMask)
}
