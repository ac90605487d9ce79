package com.mimeza.fromm.feature.live.view

import androidx.compose.ui.graphics.n_2
import androidx.compose.ui.node.D_2

private class ReactionBrushDraw(private val brush: n_2) : (D_2) -> Unit {
    override fun invoke(`$this$onDrawWithContent`: D_2) {
        // This call comes before the brush call, which the brush-over-content order relies on.
        `$this$onDrawWithContent`.b()
        // Draws the brush over the content, leaving all other parameters at their defaults
        H.d_2.j0(`$this$onDrawWithContent`, brush, 0L, 0L, 0.0f, null, 6, 62)
    }
}
