package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

class EditNickScreenClear(
    private val viewModel: EditNickViewModel,
) : Function0<Unit> {
    /**
     * Sends ClearAction and leaves focus and the keyboard as they are.
     */
    override operator fun invoke() {
        viewModel.processAction(action = ClearAction)
    }
}
