package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

import com.mimeza.fromm.core.architecture.mvi.MviViewState

object BackAction : StatusAction

object SaveAction : StatusAction

object DismissDialogAction : StatusAction

/** No dialog shown. */
object NoEvent : StatusEvent

/** The reducers of the status screen's singleton transforms. */
object EditStatusActions {
    @JvmStatic
    fun withDialog(state: MviViewState, dialog: StatusEvent): MviViewState = (state as EditStatusState).copy(dialog = dialog)
}
