/*
 * Builds a brush from chatViewSize once per cache pass, and every later draw reuses that brush
 * over freshly drawn content.
 */
package com.mimeza.fromm.feature.live.view

import H.d_2
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

internal class BuildGradientDrawLambda(
    private val chatViewSize: ChatViewSize,
) : (CacheDrawScope) -> DrawResult {
    override operator fun invoke(p1: CacheDrawScope): DrawResult {
        val fadingBrush = buildGradient(chatViewSize)
        return p1.onDrawWithContent {
            // Content is drawn first so that the brush, applied afterwards, has drawn pixels to
            // mask.
            drawContent()
            // Blend mode 6 (DstIn) masks the drawn content with the brush.
            d_2.j0(this, fadingBrush, 0L, 0L, 0.0f, null, 6, 62)
        }
    }
}
