/*
 * Routes nickname-edit actions either to reducers applied inside viewModelScope or to a ToBack
 * effect that carries a nickname out of the screen, starting from EditNickState.DEFAULT.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import kotlinx.coroutines.launch

class EditNickViewModel : BaseViewModel<EditNickState, MviAction>(EditNickState.DEFAULT) {

  /**
   * Any action reaching this entry must be a NicknameAction, or the cast throws.
   */
  override fun logAction(action: MviAction) {
    processAction(action as NicknameAction)
  }

  /**
   * The throwable is not inspected; the state only gets the unknown-error dialog.
   */
  override suspend fun handleInternalException(e: Throwable) {
    applyReducer(ShowUnknownError.INSTANCE)
  }

  fun processAction(action: NicknameAction) {
    // Calls the base logAction rather than this class's override, which would loop back into
    // processAction.
    super.logAction(action)

    viewModelScope.launch(exceptionHandler) {
      when (action) {
        is OnLaunchAction -> {
          applyReducer(OnLaunchEvent(action.nick))
        }

        DismissAction -> {
          applyReducer(HideDialog.INSTANCE)
        }

        // Back returns the nickname set at launch, discarding edits; Confirm returns the edited
        // one.
        BackAction -> {
          val originNick = stateFlow.value.originNick
          emitEffect(ToBack(originNick))
        }

        ConfirmAction -> {
          val editedNick = stateFlow.value.editedNick
          emitEffect(ToBack(editedNick))
        }

        is OnNickChanged -> {
          applyReducer(
            TypingNickname(
              nick = action.text,
              selectionStartAt = action.selectionStartAt,
              selectionEndAt = action.selectionEndAt
            )
          )
        }

        ClearAction -> {
          applyReducer(ClearNickname.INSTANCE)
        }

        else -> Unit
      }
    }
  }
}
