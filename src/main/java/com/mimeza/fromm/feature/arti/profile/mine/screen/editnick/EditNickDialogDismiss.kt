package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

/**
 * Adapter that reports a dialog dismissal to the action sink as DismissAction.
 */
class EditNickDialogDismiss(
    private val onAction: Function1<NicknameAction, Unit>,
) : Function0<Unit> {
    override operator fun invoke() {
        onAction(DismissAction)
    }
}
