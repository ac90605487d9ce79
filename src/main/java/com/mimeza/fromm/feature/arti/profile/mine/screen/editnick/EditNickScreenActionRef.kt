/*
 * Forwards each NicknameAction it is invoked with to the view model's processAction.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

class EditNickScreenActionRef(
    private val viewModel: EditNickViewModel,
) : Function1<NicknameAction, Unit> {
    override operator fun invoke(p1: NicknameAction){
    viewModel.processAction(p1)
  }
}
