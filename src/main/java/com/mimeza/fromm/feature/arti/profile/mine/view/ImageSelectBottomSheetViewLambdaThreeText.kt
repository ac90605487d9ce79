/*
 * Renders the default-image button's label at full width. Both branches take the typography's
 * buttonText style and change only its color. The selected state uses the highlightTextState value
 * from the theme colors, and the unselected state uses plainText(). Each branch reads the theme
 * inside its own group with a distinct key and closes that group before the shared Text call.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.text.x_2
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.common.compose.theme.FrommTypography
import kotlin.jvm.internal.Lambda
import com.mimeza.fromm.common.compose.theme.FrommColors
import res.ComposeStrings

// Content of the "default image" button; highlighted while the default image is selected.
internal class ImageSelectBottomSheetViewLambdaThreeText(
    private val isDefaultImage: Boolean,
) : Lambda<Unit>(3), (Q_2, Composer, Int) -> Unit {

    override fun invoke(
        `$this$TextButton`: Q_2,
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0x51 == 16 &&
            (`$composer` as l_2).A()) {
            (`$composer` as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    """com.mimeza.fromm.feature.arti.profile.mine.view.ImageSelectBottomSheetView.<anonymous>.<anonymous>.<anonymous> (ImageSelectBottomSheetView.kt:58)""",
                )
            }
            val fillWidth = S_2.a
            // The label always comes from R.string.title_image_select_default, whichever state is
            // shown.
            val text = ComposeStrings.stringResource(R.string.title_image_select_default, `$composer`, 0)
            val style: x_2
            // True takes the highlight color and false takes plain text; nothing else in the style
            // differs.
            if (isDefaultImage) {
                val composerImpl = `$composer` as l_2
                // The keys -316530897 and -316530788 keep the two branches apart in composition,
                // and each group is closed by its own s(false).
                composerImpl.S(-316530897)
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
                }
                val typography = composerImpl.l(FrommThemeLocals.LocalTypography) as FrommTypography
                if (m_2.I()) {
                    m_2.X()
                }
                val buttonText = typography.buttonText
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(FrommThemeLocals.LocalColors) as FrommColors
                if (m_2.I()) {
                    m_2.X()
                }
                // The highlight color is read from highlightTextState.value, cast to r_2, and its
                // field a is used. A value of another type throws ClassCastException.
                style = x_2.a(
                    buttonText,
                    (colors.highlightTextState.value as r_2).a,
                    0L, null, null, 0L, null, 0L, null, null, 16777214,
                )
                composerImpl.s(false)
            } else {
                val composerImpl = `$composer` as l_2
                composerImpl.S(-316530788)
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
                }
                val typography = composerImpl.l(FrommThemeLocals.LocalTypography) as FrommTypography
                if (m_2.I()) {
                    m_2.X()
                }
                val buttonText = typography.buttonText
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(FrommThemeLocals.LocalColors) as FrommColors
                if (m_2.I()) {
                    m_2.X()
                }
                // The same buttonText copy is made here, with only the color swapped for
                // plainText().
                style = x_2.a(
                    buttonText,
                    colors.plainText(),
                    0L, null, null, 0L, null, 0L, null, null, 16777214,
                )
                composerImpl.s(false)
            }
            // Only the text, the fillWidth modifier and the chosen style are supplied; every other
            // argument is left at 0L, null, 0 or false.
            A_2.a(
                text, fillWidth, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style,
                `$composer`, 48, 0, 65532,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
