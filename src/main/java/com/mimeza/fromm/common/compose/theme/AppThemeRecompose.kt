/*
 * Holds every argument of one AppTheme call, so invoking it with a Composer repeats that call; the
 * incoming p2 is ignored.
 */
package com.mimeza.fromm.common.compose.theme

import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

import com.mimeza.fromm.common.compose.theme.FrommColors

import kotlin.jvm.internal.Lambda

internal class AppThemeRecompose(
    private val colors: FrommColors,
    private val typography: AppTypography,
    private val dimensions: AppDimensions,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val default: Int
): Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(
        p1: Composer,
        p2: Int
    ) {
        AppTheme(
            colors,
            typography,
            dimensions,
            content,
            p1,
            m_2.Z(changed or 1),
            default
        )
    }
}
