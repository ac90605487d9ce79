/*
 * Maps alternate colour and text-style names onto the existing palette and type scale, so screens
 * using other naming schemes read the same FrommColors and AppTypography values. Each name is a
 * getter read on every access, so it follows the palette when its target property is rewritten.
 * Several names share one target, such as gray999 for all the main-text roles.
 */
package com.mimeza.fromm.common.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The Material 3 role names that some screens read the palette and the type scale by.
val FrommColors.surface: Color get() = background
/**
 * onSurface pairs with surface the same way onBackground pairs with background: gray999 on the
 * background colour.
 */
val FrommColors.onSurface: Color get() = gray999
val FrommColors.onBackground: Color get() = gray999
val FrommColors.onBackgroundHigh: Color get() = gray999
val FrommColors.onBackgroundMedium: Color get() = gray500
val AppTypography.headlineSmall: TextStyle get() = heading3
val AppTypography.titleMedium: TextStyle get() = body1_SemiBold
val AppTypography.titleSmall: TextStyle get() = body2_SemiBold
val AppTypography.bodySmall: TextStyle get() = body3_Normal
val AppTypography.labelSmall: TextStyle get() = body4_Medium

// The names the input fields, the snack bar and the live sheets read the palette and the type scale by.
val FrommColors.cursor: Color get() = primary
/**
 * error returns red, which InputText and HelperText use for forbidden text and error helper lines.
 */
val FrommColors.error: Color get() = red
val FrommColors.highlightBackground: Color get() = highlight100
val FrommColors.textTertiary: Color get() = gray400
val FrommColors.textDisabled: Color get() = gray300
val FrommColors.placeholder: Color get() = gray400
val FrommColors.blackBackground: Color get() = black100
val FrommColors.alternateBackground: Color get() = gray600
/**
 * snackBarText is the one fixed colour here, staying white in both palettes instead of following a
 * palette property.
 */
val FrommColors.snackBarText: Color get() = Color.White
val FrommColors.labelPrimary: Color get() = gray999
val FrommColors.labelSecondary: Color get() = gray600
val FrommColors.labelQuaternary: Color get() = gray400
val FrommColors.fillTertiary: Color get() = gray200
/**
 * body2 returns body3_Normal, while the body and body1 names below return body2_Normal.
 */
val AppTypography.body2: TextStyle get() = body3_Normal
val AppTypography.labelMedium: TextStyle get() = body3_Medium

// The names the settings screens and rows read the palette and the type scale by.
val FrommColors.text: Color get() = gray999
val FrommColors.title: Color get() = gray999
val FrommColors.gray: Color get() = gray500
val FrommColors.buttonText: Color get() = gray0
val FrommColors.buttonBackground: Color get() = primary
val FrommColors.subText: Color get() = gray500
val FrommColors.onPrimary: Color get() = gray0
/**
 * background1 returns background2, not background.
 */
val FrommColors.background1: Color get() = background2
val FrommColors.textPrimary: Color get() = gray999
val FrommColors.textSecondary: Color get() = gray500
val FrommColors.primaryText: Color get() = gray999
val FrommColors.secondaryText: Color get() = gray500
val FrommColors.icon: Color get() = gray400
val FrommColors.iconSecondary: Color get() = gray400
val FrommColors.iconPoint: Color get() = highlight
val FrommColors.inactive: Color get() = gray300
val AppTypography.title: TextStyle get() = heading4
val AppTypography.body: TextStyle get() = body2_Normal
val AppTypography.body1: TextStyle get() = body2_Normal
val AppTypography.caption: TextStyle get() = body3_Normal
val AppTypography.caption3: TextStyle get() = body3_Normal
val AppTypography.subTitle2: TextStyle get() = body1_SemiBold
