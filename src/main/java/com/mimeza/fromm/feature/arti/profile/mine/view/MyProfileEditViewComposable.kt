/*
 * Stores the arguments of one MyProfileEditView call so the view can be composed again later as a
 * (Composer, Int) lambda, with its EditMode and LaunchIntent handler fixed at creation.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.EditMode
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.LaunchIntent

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

private class MyProfileEditViewComposable(
    private val modifier: Modifier,
    private val profile: EditMode,
    private val onClick: (LaunchIntent) -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming Int is not used; the stored changed value, with its lowest bit set, goes
     * through m_2.Z, and defaultMask is passed through unchanged.
     */
    override fun invoke(p1: Composer, p2: Int) {
        MyProfileEditView(modifier, profile, onClick, p1, m_2.Z(changed or 1), defaultMask)
    }
}
