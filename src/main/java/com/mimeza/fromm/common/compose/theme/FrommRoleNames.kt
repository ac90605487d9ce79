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
