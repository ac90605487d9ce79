package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

/**
 * Sends BackAction without touching focus or the keyboard, unlike EditNickScreenFocusAway.
 */
class EditNickScreenCancel(
    private val viewModel: EditNickViewModel,
) : Function0<Unit> {
    override operator fun invoke() {
        viewModel.processAction(action = BackAction)
    }
}
