/*
 * A three-argument text callback that packs the text and the selection bounds into OnStatusChanged
 * and dispatches it. The view model then applies TypingStatus with the same values.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

internal class StatusTextChangeDispatcher(
    private val viewModel: EditStatusViewModel,
) : (String, Int, Int) -> Unit {

    override fun invoke(
        text: String,
        selectionStartAt: Int,
        selectionEndAt: Int,
    ) {
        viewModel.dispatchAction(
            action = OnStatusChanged(
                status = text,
                selectionStartAt = selectionStartAt,
                selectionEndAt = selectionEndAt,
            ),
        )
    }
}
