package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class PostViewHeightChange(
    private val height: MutableState<Pair<Int, Int>>
) : Function1<IntSize, Unit> {
    /**
     * Keeps a (previous, current) pair, e.g. (100, 140) followed by height 180 gives (140, 180).
     */
    override fun invoke(p1: IntSize) {
        // The former current height becomes the previous one
        height.value = Pair(height.value.second, p1.height)
    }
}
