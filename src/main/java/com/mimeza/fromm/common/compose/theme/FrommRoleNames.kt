package com.mimeza.fromm.common.compose.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

// The Material 3 role names that some screens read the palette and the type scale by.
val FrommColors.surface: Color get() = background
val FrommColors.onSurface: Color get() = gray999
val FrommColors.onBackground: Color get() = gray999
val AppTypography.headlineSmall: TextStyle get() = heading3
val AppTypography.titleMedium: TextStyle get() = body1_SemiBold
val AppTypography.titleSmall: TextStyle get() = body2_SemiBold

// The names the settings screens and rows read the palette and the type scale by.
val FrommColors.text: Color get() = gray999
val FrommColors.title: Color get() = gray999
val FrommColors.gray: Color get() = gray500
val FrommColors.buttonText: Color get() = gray0
val FrommColors.buttonBackground: Color get() = primary
val FrommColors.subText: Color get() = gray500
val FrommColors.onPrimary: Color get() = gray0
val FrommColors.background1: Color get() = background2
val FrommColors.textPrimary: Color get() = gray999
val FrommColors.textSecondary: Color get() = gray500
val FrommColors.primaryText: Color get() = gray999
val FrommColors.secondaryText: Color get() = gray500
val FrommColors.icon: Color get() = gray400
val FrommColors.iconSecondary: Color get() = gray400
val FrommColors.iconPoint: Color get() = highlight
val AppTypography.title: TextStyle get() = heading4
val AppTypography.body: TextStyle get() = body2_Normal
val AppTypography.body1: TextStyle get() = body2_Normal
val AppTypography.caption: TextStyle get() = body3_Normal
val AppTypography.caption3: TextStyle get() = body3_Normal
val AppTypography.subTitle2: TextStyle get() = body1_SemiBold
