/*
 * Draw callback that paints the layout's own content first, then, only for VideoMedia with a
 * loaded painter, overlays a half-transparent black rectangle on the area the image fills when
 * fitted inside the bounds and centered.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.layout.times
import coil.compose.AsyncImagePainter
import com.mimeza.fromm.feature.inappweb.browser.BrowserStateBase
import com.mimeza.fromm.feature.inappweb.browser.VideoMedia
import kotlin.math.min

private class PostMediaDrawContent(
    private val media: BrowserStateBase,
    private val painter: AsyncImagePainter
) : Function1<ContentDrawScope, Unit> {
    override fun invoke(p1: ContentDrawScope) {
        p1.drawContent()
        if (media is VideoMedia) {
            painter.state.painter?.intrinsicSize?.run {
                // The smaller ratio keeps the whole image inside the bounds; e.g. a 200x100 image
                // in a 400x400 box gives min(2, 4) = 2, so the scaled size is 400x200.
                val scale: Float = min(
                    a = p1.size.width / width,
                    b = p1.size.height / height
                )
                val size: Size = (this * ScaleFactor(scale, scale))
                // Half the leftover space on each axis centers the rectangle; for the 400x200
                // example, (0, 100).
                val position = Offset(
                    x = (p1.size.width - size.width) / 2,
                    y = (p1.size.height - size.height) / 2
                )
                // Dim the centered area covered by the scaled thumbnail
                p1.drawRect(
                    color = Color(0x80000000),
                    topLeft = position,
                    size = size
                )
            }
        }
    }
}
