/*
 * Stores the image URL, name, status message, click callback and flags of one ProfileInfoView call
 * so it can be repeated as a (Composer, Int) function.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

// Re-invokes the composable with the captured arguments when its scope restarts.
internal class ProfileInfoViewComposable(
    private val modifier: Modifier,
    private val imageUrl: String,
    private val name: String,
    private val statusMessage: String,
    private val onClickProfile: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    /**
     * The Composer argument takes the place fixed by ProfileInfoView; changed has bit 0x1 set
     * before m_2.Z and defaultMask is passed on as stored.
     */
    override fun invoke(p1: Composer, p2: Int) =
        ProfileInfoView(modifier, imageUrl, name, statusMessage, onClickProfile, p1, m_2.Z(changed or 0x1), defaultMask)
}
