/*
 * A callback that passes DismissDialogAction to the handler it was given.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

internal class EditStatusDialogConfirm(
    private val onAction: (StatusAction) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onAction(DismissDialogAction)
    }
}
