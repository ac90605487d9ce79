package H

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle

/**
 * The merged draw helper: j0 is DrawScope.drawRect(brush) over the whole area; mask bit 64 set
 * keeps the default blend mode, else blendMode is the mode's number (the callers pass 6, DstIn).
 */
object d_2 {
    @JvmStatic fun j0(scope: DrawScope, brush: Brush, topLeft: Long, size: Long, alpha: Float, style: DrawStyle?, blendMode: Int, mask: Int) {
        check(mask and 30 == 30) { "j0 draws over the whole area at full alpha and in the fill style only" }
        val mode = when {
            mask and 64 != 0 -> DrawScope.DefaultBlendMode
            blendMode == 6 -> BlendMode.DstIn
            else -> throw IllegalArgumentException("Blend mode $blendMode is not one the callers use")
        }
        scope.drawRect(brush, blendMode = mode)
    }
}
