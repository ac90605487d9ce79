/*
 * Maps each StatusAction to a reducer or a ToBack effect. Typing updates the text and selection,
 * OnLaunch sets the starting status, and dismissal hides the dialog. Back and Save both emit
 * ToBack, carrying the original or the edited status.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.core.architecture.mvi.BaseViewModel
import com.mimeza.fromm.core.architecture.mvi.MviAction
import kotlinx.coroutines.launch

class EditStatusViewModel : BaseViewModel<EditStatusState, MviAction>(EditStatusState.INITIAL) {

    /**
     * Any action reaching logAction is routed to dispatchAction, which logs through
     * super.logAction rather than this override, so the call does not recurse.
     */
    override fun logAction(action: MviAction) {
        dispatchAction(action = action as StatusAction)
    }

    /**
     * Any failure reported here becomes the ShowUnknownError state.
     */
    override suspend fun handleInternalException(e: Throwable) {
        applyReducer(ShowUnknownError.INSTANCE)
    }

    /**
     * Logs the action first. Each action then runs in its own coroutine under
     * exceptionHandler.
     */
    fun dispatchAction(action: StatusAction) {
        super.logAction(action)

        viewModelScope.launch(exceptionHandler) {
            when (action) {
                is OnStatusChanged -> applyReducer(
                    TypingStatus(
                        status = action.status,
                        selectionStartAt = action.selectionStartAt,
                        selectionEndAt = action.selectionEndAt,
                    ),
                )

                BackAction -> emitEffect(ToBack(status = stateFlow.value.originStatus))

                SaveAction -> emitEffect(ToBack(status = stateFlow.value.editedStatus))

                // Only initializes while the state is still the initial one.
                is OnLaunch -> if (stateFlow.value == EditStatusState.INITIAL) {
                    val status = action.status
                    // A later OnLaunch is ignored once any reducer has moved the state away from
                    // INITIAL.
                    applyReducer(OnLaunch2(status = status))
                }

                DismissDialogAction -> applyReducer(HideDialog.INSTANCE)
            }
        }
    }
}
