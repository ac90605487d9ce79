/*
 * Checks FrommTheme by composing it in a bare activity and copying values read from
 * FrommTheme.colors and FrommTheme.typography into local vars. The main looper is idled first, so
 * composition has run before the asserts. One test compares the dark palette's background and the
 * size of body1_Medium. The other computes a contrast ratio between the light background and the
 * error colour.
 */
package com.mimeza.fromm.common.compose.theme

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FrommThemeTest {
    @Test
    fun darkThemeProvidesTheDarkPaletteAndTheNamedTypography() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var background = Color.Unspecified
        var body1Medium = 0f
        activity.setContent {
            FrommTheme(darkTheme = true) {
                background = FrommTheme.colors.background
                // fontSize.value is the bare number of the TextUnit, so 16f matches a 16.sp size.
                body1Medium = FrommTheme.typography.body1_Medium.fontSize.value
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(DarkColorPalette.background, background)
        assertEquals(16f, body1Medium)
    }

    @Test
    fun errorTextInTheLightThemeStandsOutFromTheBackground() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var background = Color.Unspecified
        var error = Color.Unspecified
        activity.setContent {
            FrommTheme(darkTheme = false) {
                background = FrommTheme.colors.background
                error = FrommTheme.colors.error
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // The background is the numerator: luminances 1.0 and 0.25 give 1.05 / 0.30 = 3.5, which
        // passes the 3:1 floor. If the background were darker than the error colour, the ratio
        // would drop below 1 and the test would fail.
        val contrast = (background.luminance() + 0.05f) / (error.luminance() + 0.05f)
        assertTrue("contrast $contrast", contrast >= 3f)
    }
}
