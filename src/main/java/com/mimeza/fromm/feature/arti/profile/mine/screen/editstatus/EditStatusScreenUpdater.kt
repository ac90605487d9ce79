/*
 * A restart lambda that takes a Composer and calls EditStatusScreen again with the captured view
 * model, status, navigation callback and default flags, ignoring its own Int argument.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts the screen composable with the updated changed flags.
internal class EditStatusScreenUpdater(
    private val viewModel: EditStatusViewModel,
    private val status: String,
    private val navigation: (ToBack) -> Unit,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // Only changed gets bit 0 set before updateChangedFlags; defaultFlags is passed on as
        // captured.
        EditStatusScreen(
            viewModel = viewModel,
            status = status,
            navigation = navigation,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultFlags = defaultFlags,
        )
    }
}
