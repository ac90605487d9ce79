/*
 * Captures a cancel and confirm callback pair and, when invoked in composition, renders
 * ForceTerminateDialog with them.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composable

internal class ForceTerminateDialogUpdate(
    private val onClickCancel: () -> Unit,
    private val onClickConfirm: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        ForceTerminateDialog(onClickCancel, onClickConfirm)
    }
}
