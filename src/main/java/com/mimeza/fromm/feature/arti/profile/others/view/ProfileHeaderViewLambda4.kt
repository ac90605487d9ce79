/*
 * Stores the arguments of one ProfileHeaderView call so the call can be repeated with a new
 * Composer. Each invoke forwards the four stored values and the default flags as given. The
 * changed flags get their lowest bit set and go through updateChangedFlags, so a captured 2 is
 * passed in as 3.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.ActionCallback

/** Restart lambda that re-invokes [ProfileHeaderView] with the captured arguments on recomposition. */
internal class ProfileHeaderViewLambda4(
    private val modifier: Modifier,
    private val isOfficial: Boolean,
    private val onClickClose: ActionCallback,
    private val onClickInfo: ActionCallback,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ProfileHeaderView(
            modifier,
            isOfficial,
            onClickClose,
            onClickInfo,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
