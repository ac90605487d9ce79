/*
 * Wraps a text change and its selection start and end offsets into OnNickChanged, then passes it
 * to the view model.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

class EditNickScreenTextChanged(
    private val viewModel: EditNickViewModel,
) : Function3<String, Int, Int, Unit> {
    override operator fun invoke(
        p1: String,
        p2: Int,
        p3: Int,
    ) {
      viewModel.processAction(
          action = OnNickChanged(
              text = p1,
              selectionStartAt = p2,
              selectionEndAt = p3,
          )
      )
    }
}
