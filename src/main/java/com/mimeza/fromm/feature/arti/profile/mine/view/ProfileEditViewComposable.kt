/*
 * Stores every argument of one ProfileEditView call, namely savable, the profile URL, the username
 * and six click callbacks, so that the same call can be made again as a (Composer, Int) lambda.
 * The values are fixed when the object is built, so new data needs a new instance.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

private class ProfileEditViewComposable(
    private val savable: Boolean,
    private val profileUrl: String,
    private val username: String,
    private val onClickProfile: () -> Unit,
    private val onClickBackground: () -> Unit,
    private val onClickEditPhoto: () -> Unit,
    private val onClickEditBackground: () -> Unit,
    private val onClickBack: () -> Unit,
    private val onClickSave: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int,
) : (Composer, Int) -> Unit {
    /**
     * Arguments are passed in their stored order. The incoming Int is ignored, and the stored
     * changed value, with its lowest bit set, goes through m_2.Z.
     */
    override fun invoke(p1: Composer, p2: Int) {
        ProfileEditView(
            savable,
            profileUrl,
            username,
            onClickProfile,
            onClickBackground,
            onClickEditPhoto,
            onClickEditBackground,
            onClickBack,
            onClickSave,
            p1,
            m_2.Z(changed or 1),
            defaultMask,
        )
    }
}
