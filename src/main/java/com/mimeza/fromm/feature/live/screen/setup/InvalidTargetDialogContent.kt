/*
 * Wraps InvalidTargetDialog as a (Composer, Int) function that passes on the stored confirm
 * handler, ignores force, and sets bit 0x1 of changed before calling updateChangedFlags.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class InvalidTargetDialogContent(
    private val onConfirmClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, force: Int) {
        InvalidTargetDialog(
            onConfirmClick = onConfirmClick,
            composer = composer,
            changed = updateChangedFlags(changed or 0x1),
        )
    }
}
