/*
 * Sets up the app's Compose theme. FrommTheme picks a dark or light color set, builds a text style
 * scale and sets the system bar icon appearance, then hands colors and typography to AppTheme.
 * AppTheme keeps one remembered colors object and copies the incoming values into it on every
 * recomposition. It then provides that object, the typography and the dimensions through the
 * FrommThemeLocals composition locals. Content reads them back through the FrommTheme object
 * getters, which see only what an enclosing provider supplied. Dimensions are never built here;
 * they flow through from whatever the enclosing composition already provides.
 */
package com.mimeza.fromm.common.compose.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Provides colors, typography and dimensions to content. colors and dimensions default to the
 * values already in scope, so a nested AppTheme called with only typography re-provides the outer
 * color values and dimensions. typography has no default and must always be passed.
 */
@Composable
fun AppTheme(
    colors: FrommColors = FrommTheme.colors,
    typography: AppTypography,
    dimensions: AppDimensions = FrommTheme.dimensions,
    content: @Composable () -> Unit
) {
    // One colors instance is kept across recompositions; new values are written into it.
    val stableColors = remember {
        // Because remember has no key, this constructor runs only on the first composition. Its
        // arguments seed the instance and are not read again, since later values arrive through
        // the assignments below.
        FrommColors(
            gray100 = colors.gray100,
            gray200 = colors.gray200,
            gray300 = colors.gray300,
            gray400 = colors.gray400,
            gray500 = colors.gray500,
            gray600 = colors.gray600,
            gray999 = colors.gray999,
            primary100 = colors.primary100,
            primary200 = colors.primary200,
            highlight100 = colors.highlight100,
            highlight200 = colors.highlight200,
            highlight300 = colors.highlight300,
            highlight400 = colors.highlight400,
            highlight500 = colors.highlight500,
            background = colors.background,
            divider = colors.divider,
            border = colors.border,
            disabled = colors.disabled,
            basic100 = colors.basic100,
            color1 = colors.color1,
            color2 = colors.color2,
            color3 = colors.color3,
            color4 = colors.color4,
            gradGray100 = colors.gradGray100,
            basic200 = colors.basic200,
            green100 = colors.green100,
            red100 = colors.red100,
            blue100 = colors.blue100,
            black100 = colors.black100,
            gray0 = colors.gray0,
            framesGray = colors.framesGray,
            primary = colors.primary,
            yellow = colors.yellow,
            red = colors.red,
            green = colors.green,
            blue = colors.blue,
            highlight = colors.highlight,
            primary50 = colors.primary50,
            background2 = colors.background2,
            divider2 = colors.divider2,
            divider3 = colors.divider3,
            border2 = colors.border2,
            disabled2 = colors.disabled2,
            basic50 = colors.basic50,
            color12 = colors.color12,
            color22 = colors.color22,
            color32 = colors.color32,
            color42 = colors.color42,
            gradGray200 = colors.gradGray200,
            basic300 = colors.basic300,
            green2 = colors.green2,
            red2 = colors.red2,
            blue2 = colors.blue2,
            black2 = colors.black2,
            gray02 = colors.gray02,
            framesGray2 = colors.framesGray2,
            primary20 = colors.primary20,
            yellow2 = colors.yellow2,
            red22 = colors.red22,
            green22 = colors.green22,
            isDark = colors.isDark,
        )
    }.apply {
        // Every field is reassigned from colors on each recomposition, so switching between dark
        // and light updates the existing object rather than replacing it. A field added to
        // FrommColors must be listed here as well as in the constructor above; one left out would
        // keep its value from the first composition.
        gray100 = colors.gray100
        gray200 = colors.gray200
        gray300 = colors.gray300
        gray400 = colors.gray400
        gray500 = colors.gray500
        gray600 = colors.gray600
        gray999 = colors.gray999
        primary100 = colors.primary100
        primary200 = colors.primary200
        highlight100 = colors.highlight100
        highlight200 = colors.highlight200
        highlight300 = colors.highlight300
        highlight400 = colors.highlight400
        highlight500 = colors.highlight500
        background = colors.background
        divider = colors.divider
        border = colors.border
        disabled = colors.disabled
        basic100 = colors.basic100
        color1 = colors.color1
        color2 = colors.color2
        color3 = colors.color3
        color4 = colors.color4
        gradGray100 = colors.gradGray100
        basic200 = colors.basic200
        green100 = colors.green100
        red100 = colors.red100
        blue100 = colors.blue100
        black100 = colors.black100
        gray0 = colors.gray0
        framesGray = colors.framesGray
        primary = colors.primary
        yellow = colors.yellow
        red = colors.red
        green = colors.green
        blue = colors.blue
        highlight = colors.highlight
        primary50 = colors.primary50
        background2 = colors.background2
        divider2 = colors.divider2
        divider3 = colors.divider3
        border2 = colors.border2
        disabled2 = colors.disabled2
        basic50 = colors.basic50
        color12 = colors.color12
        color22 = colors.color22
        color32 = colors.color32
        color42 = colors.color42
        gradGray200 = colors.gradGray200
        basic300 = colors.basic300
        green2 = colors.green2
        red2 = colors.red2
        blue2 = colors.blue2
        black2 = colors.black2
        gray02 = colors.gray02
        framesGray2 = colors.framesGray2
        primary20 = colors.primary20
        yellow2 = colors.yellow2
        red22 = colors.red22
        green22 = colors.green22
        isDark = colors.isDark
    }

    // The provided colors object keeps the same identity across recompositions, so changes reach
    // readers only through its fields. Dimensions and typography are provided exactly as passed
    // in.
    CompositionLocalProvider(
        FrommThemeLocals.LocalColors provides stableColors,
        FrommThemeLocals.LocalDimensions provides dimensions,
        FrommThemeLocals.LocalTypography provides typography
    ) {
        // Inside this lambda, FrommTheme.colors, typography and dimensions resolve to the three
        // values just provided.
        content()
    }
}

/**
 * Builds the theme values from darkTheme and the bar flags and passes them to AppTheme. darkTheme
 * follows the system setting unless given. The bar flags are independent of it, so with the
 * defaults both bars get a non-light appearance in either theme.
 */
@Composable
fun FrommTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    statusBarDark: Boolean = true,
    navBarDark: Boolean = true,
    content: @Composable () -> Unit,
) {
    // A new FrommColors is built on each composition. AppTheme copies its values into its
    // remembered instance, so creating it here does not change which object readers hold.
    val colors = when {
        // Every dark field comes straight from DarkColorPalette, and isDark is set to true
        // explicitly. The light branch comes entirely from lightFrommColors.
        darkTheme -> FrommColors(
            gray100 = DarkColorPalette.gray100,
            gray200 = DarkColorPalette.gray200,
            gray300 = DarkColorPalette.gray300,
            gray400 = DarkColorPalette.gray400,
            gray500 = DarkColorPalette.gray500,
            gray600 = DarkColorPalette.gray600,
            gray999 = DarkColorPalette.gray999,

            primary100 = DarkColorPalette.primary100,
            primary200 = DarkColorPalette.primary200,
            highlight100 = DarkColorPalette.highlight100,
            highlight200 = DarkColorPalette.highlight200,
            highlight300 = DarkColorPalette.highlight300,
            highlight400 = DarkColorPalette.highlight400,
            highlight500 = DarkColorPalette.highlight500,

            background = DarkColorPalette.background,
            divider = DarkColorPalette.divider,
            border = DarkColorPalette.border,
            disabled = DarkColorPalette.disabled,
            basic100 = DarkColorPalette.basic100,

            color1 = DarkColorPalette.color1,
            color2 = DarkColorPalette.color2,
            color3 = DarkColorPalette.color3,
            color4 = DarkColorPalette.color4,
            gradGray100 = DarkColorPalette.gradGray100,
            basic200 = DarkColorPalette.basic200,
            green100 = DarkColorPalette.green100,
            red100 = DarkColorPalette.red100,
            blue100 = DarkColorPalette.blue100,
            black100 = DarkColorPalette.black100,

            gray0 = DarkColorPalette.gray0,
            framesGray = DarkColorPalette.framesGray,
            primary = DarkColorPalette.primary,
            yellow = DarkColorPalette.yellow,
            red = DarkColorPalette.red,
            green = DarkColorPalette.green,
            blue = DarkColorPalette.blue,
            highlight = DarkColorPalette.highlight,
            primary50 = DarkColorPalette.primary50,
            background2 = DarkColorPalette.background2,
            divider2 = DarkColorPalette.divider2,
            divider3 = DarkColorPalette.divider3,
            border2 = DarkColorPalette.border2,
            disabled2 = DarkColorPalette.disabled2,
            basic50 = DarkColorPalette.basic50,

            color12 = DarkColorPalette.color12,
            color22 = DarkColorPalette.color22,
            color32 = DarkColorPalette.color32,
            color42 = DarkColorPalette.color42,
            gradGray200 = DarkColorPalette.gradGray200,
            basic300 = DarkColorPalette.basic300,
            green2 = DarkColorPalette.green2,
            red2 = DarkColorPalette.red2,
            blue2 = DarkColorPalette.blue2,
            black2 = DarkColorPalette.black2,

            gray02 = DarkColorPalette.gray02,
            framesGray2 = DarkColorPalette.framesGray2,
            primary20 = DarkColorPalette.primary20,
            yellow2 = DarkColorPalette.yellow2,
            red22 = DarkColorPalette.red22,
            green22 = DarkColorPalette.green22,

            isDark = true,
        )

        else -> lightFrommColors()
    }

    // The view hosting this composition, used to reach its window.
    val view = LocalView.current

    // Runs after each successful composition, so the bar appearance tracks the current flag
    // values. If the view's context is not itself an Activity, the as? cast yields null and no bar
    // appearance is changed.
    SideEffect {
        (view.context as? Activity)?.window?.let { window ->
            WindowInsetsControllerCompat(window, view).apply {
                // A light appearance means dark icons for a light bar, hence the negation. The
                // default statusBarDark = true gives isAppearanceLightStatusBars = false, which
                // means light icons for a dark bar.
                isAppearanceLightStatusBars = !statusBarDark
                // The same rule applies to the navigation bar: navBarDark = false gives
                // isAppearanceLightNavigationBars = true.
                isAppearanceLightNavigationBars = !navBarDark
            }
        }
    }

    // SemiBold styles use mainWeight, Medium styles secondWeight and Normal styles thirdWeight.
    // caption1 and caption2 use thirdWeight, and the button styles secondWeight.
    val mainWeight = FontWeight.SemiBold
    // Changing one of these weights changes every style built from it at once. button1 ends up
    // with the same size and weight as body2_Medium (15, Medium), and button2 the same as
    // body3_Medium (14, Medium).
    val secondWeight = FontWeight.Medium
    val thirdWeight = FontWeight.Normal

    // Typography is rebuilt on each composition. Sizes go through textSize, so display1 is
    // textSize(32) and caption2 is textSize(11).
    val typography = AppTypography(
        display1 = TextStyle(fontSize = textSize(32), fontWeight = mainWeight),
        display2 = TextStyle(fontSize = textSize(30), fontWeight = mainWeight),
        heading1 = TextStyle(fontSize = textSize(26), fontWeight = mainWeight),
        heading2 = TextStyle(fontSize = textSize(24), fontWeight = mainWeight),
        heading3 = TextStyle(fontSize = textSize(22), fontWeight = mainWeight),
        heading4 = TextStyle(fontSize = textSize(20), fontWeight = mainWeight),
        heading5_SemiBold = TextStyle(fontSize = textSize(18), fontWeight = mainWeight),
        heading5_Medium = TextStyle(fontSize = textSize(18), fontWeight = secondWeight),
        heading5_Normal = TextStyle(fontSize = textSize(18), fontWeight = thirdWeight),
        body1_SemiBold = TextStyle(fontSize = textSize(16), fontWeight = mainWeight),
        body1_Medium = TextStyle(fontSize = textSize(16), fontWeight = secondWeight),
        body1_Normal = TextStyle(fontSize = textSize(16), fontWeight = thirdWeight),
        body2_SemiBold = TextStyle(fontSize = textSize(15), fontWeight = mainWeight),
        body2_Medium = TextStyle(fontSize = textSize(15), fontWeight = secondWeight),
        body2_Normal = TextStyle(fontSize = textSize(15), fontWeight = thirdWeight),
        body3_SemiBold = TextStyle(fontSize = textSize(14), fontWeight = mainWeight),
        body3_Normal = TextStyle(fontSize = textSize(14), fontWeight = thirdWeight),
        body3_Medium = TextStyle(fontSize = textSize(14), fontWeight = secondWeight),
        body4_SemiBold = TextStyle(fontSize = textSize(13), fontWeight = mainWeight),
        body4_Medium = TextStyle(fontSize = textSize(13), fontWeight = secondWeight),
        body4_Normal = TextStyle(fontSize = textSize(13), fontWeight = thirdWeight),
        caption1 = TextStyle(fontSize = textSize(12), fontWeight = thirdWeight),
        caption2 = TextStyle(fontSize = textSize(11), fontWeight = thirdWeight),
        button1 = TextStyle(fontSize = textSize(15), fontWeight = secondWeight),
        button2 = TextStyle(fontSize = textSize(14), fontWeight = secondWeight),
    )

    // dimensions is not passed, so AppTheme falls back to FrommTheme.dimensions, the value already
    // provided by an enclosing scope.
    AppTheme(
        colors = colors,
        typography = typography,
        content = content
    )
}

/**
 * Read-only accessors for the current theme values. Each getter reads its composition local at the
 * call site, so it returns the value from the nearest enclosing provider, such as the one in
 * AppTheme.
 */
object FrommTheme {
    val colors: FrommColors
        /**
         * Inside AppTheme this returns the remembered instance, so reads in that subtree get the
         * same object even after a dark or light switch.
         */
        @Composable @ReadOnlyComposable get() = FrommThemeLocals.LocalColors.current
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = FrommThemeLocals.LocalTypography.current
    val dimensions: AppDimensions
        @Composable @ReadOnlyComposable get() = FrommThemeLocals.LocalDimensions.current
}

/** The colors local under the name the screens read it by. */
val LocalFrommColors get() = FrommThemeLocals.LocalColors
