/*
 * Sets isShow to true, waits 1800 ms, then sets it back to false; if cancelled during the wait, it
 * stays true.
 */
package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun FrommSnackBarViewEffect(
    isShow: MutableState<Boolean>,
) {
    isShow.value = true
    delay(1800)
    isShow.value = false
}
