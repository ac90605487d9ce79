/*
 * Stores the arguments of one ProfileInfoView call (modifier, image URL, name, status message and
 * profile click handler) so the call can be repeated with a new Composer. The default flags pass
 * through unchanged, and the changed flags get their lowest bit set before updateChangedFlags, so
 * a captured 8 becomes 9.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import callbacks.ActionCallback

/** Restart lambda that re-invokes [ProfileInfoView] with the captured arguments on recomposition. */
internal class ProfileInfoViewLambda3(
    private val modifier: Modifier,
    private val imageUrl: String,
    private val name: String,
    private val statusMessage: String,
    private val onClickProfile: ActionCallback,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        ProfileInfoView(
            modifier,
            imageUrl,
            name,
            statusMessage,
            onClickProfile,
            composer,
            updateChangedFlags(changed or 1),
            defaultFlags
        )
    }
}
