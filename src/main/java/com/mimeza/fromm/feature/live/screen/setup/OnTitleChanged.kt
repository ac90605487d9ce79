/*
 * Text-change handler that packs the new title and its selection start and end into
 * OnLiveTitleChanged for the view model.
 */
package com.mimeza.fromm.feature.live.screen.setup

internal class OnTitleChanged(
    private val viewModel: SetUpViewModel,
) : (String, Int, Int) -> Unit {

    override fun invoke(text: String, start: Int, end: Int) = viewModel.handleAction(
        action = OnLiveTitleChanged(title = text, selectionStartAt = start, selectionEndAt = end)
    )
}
