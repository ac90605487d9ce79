/*
 * Animated scroll helpers: one aligns a line's top with the viewport top, the other aligns its
 * bottom with the viewport bottom.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.ScrollState

suspend fun scrollToLineTop(scrollState: ScrollState, lineTop: Float) {
    scrollState.animateScrollTo(lineTop.toInt())
}

suspend fun scrollToLineBottom(scrollState: ScrollState, lineBottom: Float, boxHeight: Float) {
    val scrollTarget = (lineBottom - boxHeight).toInt()
    scrollState.animateScrollTo(scrollTarget)
}
