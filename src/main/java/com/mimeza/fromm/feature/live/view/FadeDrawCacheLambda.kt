package com.mimeza.fromm.feature.live.view

import H.d_2
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult

// Draws only the brush; the content itself is not drawn.
internal val FadeDrawCacheLambda: CacheDrawScope.() -> DrawResult = {
    onDrawWithContent { d_2.j0(this, fadeGradient, 0L, 0L, 0.0f, null, 0, 126) }
}
