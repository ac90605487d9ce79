/*
 * Draws a 24 dp information icon whose tint comes from the theme colors, and shares one instance
 * through its companion. The painter is loaded first, then the colors are consumed inside their
 * own nested trace section, and both feed the Icon call. When the skip rule holds, the whole body
 * is replaced by a jump to the group end.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import resources.PainterResources

/** Draws the information icon tinted with the theme colors; skipped when nothing changed. */
internal class ComposableSingletonsLambda2 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // This uses the same rule as the close icon: the icon is redrawn unless the masked flags
        // equal 2 and the composer is skipping.
        if (changed and 0x0000000B != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1,
                    -1,
                    -1,
                    "com.mimeza.fromm.feature.arti.profile.others.view.ComposableSingletons\$ArtiProfileViewKt.lambda-2.<anonymous> (ArtiProfileView.kt:125)"
                )
            }
            val infoPainter = PainterResources.painterResource(
                R.mipmap.image_icon_info_round_ios,
                composer,
                0
            )
            // Theme colors are read from the composition local
            if (isTraceInProgress()) {
                // This inner trace section wraps only the color lookup, so it has to close before
                // the outer section ends further down.
                traceEventStart(
                    -1,
                    -1,
                    -1,
                    "com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)"
                )
            }
            // Because consume goes through the composer, the tint follows whatever LocalColors
            // value the surrounding composition provides at this point.
            val colors = composer.consume(FrommThemeLocals.LocalColors)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            Icon(
                infoPainter,
                "Information",
                Modifier.size(24.dp),
                colors.iconTint(),
                composer,
                0x000001B8,
                0x00000000
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        val INSTANCE = ComposableSingletonsLambda2()
    }
}
