/*
 * Draws a fixed 24 by 24 dp close icon from the pink close image resource with an unspecified
 * tint, and shares one instance through its companion. Each invoke either emits the icon inside
 * optional trace markers or tells the composer to skip to the end of the current group.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import resources.PainterResources

/** Draws the close icon; skipped when the composer reports nothing changed. */
internal class ComposableSingletonsLambda1 : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the masked flags equal 2 and the composer is skipping.
        // With changed = 2 this holds, but changed = 3 gives 3 and 0xB = 3, so the icon is drawn.
        if (changed and 0x0000000B != 0x00000002 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1,
                    -1,
                    -1,
                    "com.mimeza.fromm.feature.arti.profile.others.view.ComposableSingletons\$ArtiProfileViewKt.lambda-1.<anonymous> (ArtiProfileView.kt:110)"
                )
            }
            Icon(
                PainterResources.painterResource(
                    R.mipmap.image_icon_close_pink_ios,
                    composer,
                    0
                ),
                "Close",
                Modifier.size(24.dp, 24.dp),
                Color.Unspecified,
                composer,
                0x00000DB8,
                0x00000000
            )
            // The trace section is closed only when tracing is active, matching the conditional
            // start above so the two stay paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    companion object {
        val INSTANCE = ComposableSingletonsLambda1()
    }
}
