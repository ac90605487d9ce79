/*
 * Keeps the callbacks and changed flags that ReportDialog needs, so it can be called again with
 * the same arguments.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ReportDialogContent(
    private val onCancelClick: () -> Unit,
    private val onConfirmClick: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Adds bit 0x1 to the flags before updateChangedFlags, so 0x0 becomes 0x1.
     */
    override fun invoke(
        composer: Composer?,
        value: Int
    ) = ReportDialog(
        onCancelClick,
        onConfirmClick,
        composer,
        updateChangedFlags(changed or 0x1)
    )
}
