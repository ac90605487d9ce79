package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Does nothing when no snack bar is shown. If the coroutine is cancelled during the 2500 ms delay,
 * the state stays untouched.
 */
internal suspend fun FrommSnackBarHostEffect(
    hostState: SnackBarController,
    currentState: MutableState<FrommSnackBarData?>,
) {
    // Clears the shown snack bar after it has been visible for a while.
    if (currentState.value != null) {
        delay(2500)
        hostState.snackBarState.value = null
    }
}
