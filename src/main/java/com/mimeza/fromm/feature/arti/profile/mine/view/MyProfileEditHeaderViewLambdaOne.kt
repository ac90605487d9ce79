/*
 * Draws the profile-edit header title from R.string.title_my_profile_edit_appbar in the
 * headerTitle typography. Its color depends on isChanged. A changed state uses colors.headerText()
 * directly, and an unchanged state passes that color through r_2.b with 0.32f. Each branch reads
 * the theme colors inside its own keyed group. The typography is read afterwards, outside both
 * branches.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.foundation.layout.S_2
import androidx.compose.material3.A_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.l_2
import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.r_2
import androidx.compose.ui.text.style.f_2
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.FrommThemeLocals
import com.mimeza.fromm.common.compose.theme.FrommTypography
import kotlin.jvm.internal.Lambda
import com.mimeza.fromm.common.compose.theme.FrommColors
import res.ComposeStrings

// Header title; dimmed until something has changed.
internal class MyProfileEditHeaderViewLambdaOne(
    private val isChanged: Boolean,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(
        `$composer`: Composer,
        `$changed`: Int,
    ) {
        if (`$changed` and 0xB == 2 &&
            (`$composer` as l_2).A()) {
            (`$composer` as l_2).N()
        } else {
            if (m_2.I()) {
                m_2.Y(
                    """com.mimeza.fromm.feature.arti.profile.mine.view.MyProfileEditHeaderView.<anonymous> (MyProfileEditHeaderView.kt:40)""",
                )
            }
            val title = ComposeStrings.stringResource(R.string.title_my_profile_edit_appbar, `$composer`, 0)
            val color: Long
            // True uses the plain header color; false uses the 0.32f variant of the same color, so
            // both states stay tied to one theme value.
            if (isChanged) {
                val composerImpl = `$composer` as l_2
                // The keys 1503239039 and 1503239136 separate the two branches, and each group
                // ends with s(false) before the shared code continues.
                composerImpl.S(1503239039)
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(FrommThemeLocals.LocalColors) as FrommColors
                if (m_2.I()) {
                    m_2.X()
                }
                color = colors.headerText()
                composerImpl.s(false)
            } else {
                val composerImpl = `$composer` as l_2
                composerImpl.S(1503239136)
                if (m_2.I()) {
                    m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
                }
                val colors = composerImpl.l(FrommThemeLocals.LocalColors) as FrommColors
                if (m_2.I()) {
                    m_2.X()
                }
                // The same headerText() value as the changed branch goes through r_2.b with 0.32f,
                // so a theme change affects both states.
                color = r_2.b(0.32f, colors.headerText())
                composerImpl.s(false)
            }
            if (m_2.I()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-typography> (FrommTheme.kt:21)")
            }
            val typographyLocal = FrommThemeLocals.LocalTypography
            // Typography is read once, outside the branches, because both states use headerTitle.
            val typography = (`$composer` as l_2).l(typographyLocal) as FrommTypography
            if (m_2.I()) {
                m_2.X()
            }
            val titleStyle = typography.headerTitle
            // The color is passed explicitly alongside headerTitle, together with the S_2.j
            // modifier and f_2(3); other arguments stay at their zero or null defaults.
            A_2.a(
                title, S_2.j(androidx.compose.ui.l_2.a), color, 0L, null, null, null, 0L, null, f_2(3), 0L, 0,
                false, 0, 0, null, titleStyle, `$composer`, 48, 0, 65016,
            )
            if (m_2.I()) {
                m_2.X()
            }
        }
    }
}
