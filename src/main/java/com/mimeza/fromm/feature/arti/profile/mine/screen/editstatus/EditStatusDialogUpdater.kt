/*
 * A restart lambda that takes a Composer and calls EditStatusDialog again with the captured dialog
 * event and handler, ignoring its own Int argument.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the dialog composable with the updated changed flags.
internal class EditStatusDialogUpdater(
    private val dialog: StatusEvent,
    private val onAction: (StatusAction) -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // Bit 0 is set on the captured flags before updateChangedFlags, so changed = 4 becomes 5.
        EditStatusDialog(
            dialog = dialog,
            onAction = onAction,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
        )
    }
}
