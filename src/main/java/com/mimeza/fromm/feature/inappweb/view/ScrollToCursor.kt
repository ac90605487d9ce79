package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState

// Scrolls by the growth between the previous and the current text field height
private suspend fun ScrollState.scrollToCursor(
    height: MutableState<Pair<Int, Int>>
) = with(receiver = height.value) {
    // A shrinking field gives a negative difference and scrolls back; equal heights scroll
    // nothing.
    scrollBy(value = (second - first).toFloat())
}
