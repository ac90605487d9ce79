/*
 * Builds a fresh gradient from chatViewSize on each call and returns whatever b gives back for a
 * ReactionBrushDraw holding that brush.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.ui.draw.c_2

private class ReactionBrushDrawWithCache(private val chatViewSize: ChatViewSize) : (c_2) -> Any {
    override fun invoke(`$this$drawWithCache`: c_2): Any {
        val brush = chatViewSize.buildGradient()
        return `$this$drawWithCache`.b(ReactionBrushDraw(brush))
    }
}
