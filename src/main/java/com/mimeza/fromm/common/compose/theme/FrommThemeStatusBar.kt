/*
 * Applies the theme to the hosting window's status bar: its color from colors.statusBar and its
 * light appearance from darkTheme, each behind its own flag.
 */
package com.mimeza.fromm.common.compose.theme

import android.app.Activity
import android.view.View

import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowCompat

import kotlin.jvm.internal.Lambda

internal class FrommThemeStatusBar(
    private val view: View,
    private val useDefaultStatusBar: Boolean,
    private val colors: FrommColors,
    private val darkTheme: Boolean,
    private val useDefaultStatusIconColor: Boolean
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        // A context that is not an Activity gives null, and then nothing changes.
        val activity = view.context as? Activity
        activity?.apply {
            if (useDefaultStatusBar) {
                window.statusBarColor = colors.statusBar.toArgb()
                WindowCompat.getInsetsController(window, view)
                    .isAppearanceLightStatusBars = !darkTheme // 밝은색 상태창에선 어두운 아이콘으로 설정
            }
            // Works apart from the branch above, so icons can follow the theme while the bar color
            // stays untouched.
            if (useDefaultStatusIconColor) {
                WindowCompat.getInsetsController(window, view)
                    .isAppearanceLightStatusBars = !darkTheme // 밝은색 상태창에선 어두운 아이콘으로 설정
            }
        }
    }
}
