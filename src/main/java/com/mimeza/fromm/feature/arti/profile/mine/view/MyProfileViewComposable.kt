/*
 * Stores the arguments of one MyProfileView call so it can be run again later as a plain
 * (Composer, Int) function.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent
import auth.model.Profile

// Re-invokes the composable with the captured arguments when its scope restarts.
internal class MyProfileViewComposable(
    private val modifier: Modifier,
    private val profile: Profile,
    private val onClick: (LaunchIntent) -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {

    /**
     * Passes the stored arguments in their original order together with the Composer given now;
     * changed has bit 0x1 set before it goes through m_2.Z, and defaultMask is passed on as is.
     */
    override fun invoke(p1: Composer, p2: Int) = MyProfileView(
        modifier, profile, onClick, p1, m_2.Z(changed or 0x1), defaultMask
    )
}
