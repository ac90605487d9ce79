/*
 * Re-enters MyProfileEditHeaderView with the captured isChanged flag and the back and confirm
 * callbacks, using the caller's composer.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import kotlin.jvm.internal.Lambda

internal class MyProfileEditHeaderViewLambdaTwo(
    private val isChanged: Boolean,
    private val onClickBack: () -> Unit,
    private val onClickConfirm: () -> Unit,
    private val changed: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The incoming $changed is ignored. The captured changed value gets bit 0 set before m_2.Z;
     * for example, 4 becomes 5.
     */
    override fun invoke(`$composer`: Composer, `$changed`: Int) {
        MyProfileEditHeaderView(
            isChanged,
            onClickBack,
            onClickConfirm,
            `$composer`,
            m_2.Z(changed or 1),
        )
    }
}
