/*
 * Groups the app's text styles into one immutable value of 25 TextStyle slots for display,
 * heading, body, caption and button roles, with heading5 and each body level split by weight, plus
 * an Int-to-sp helper.
 */
package com.mimeza.fromm.common.compose.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * As a data class, equals compares all 25 styles and copy can replace just one.
 */
data class AppTypography(
    val display1: TextStyle,
    val display2: TextStyle,
    val heading1: TextStyle,
    val heading2: TextStyle,
    val heading3: TextStyle,
    val heading4: TextStyle,
    val heading5_SemiBold: TextStyle,
    val heading5_Medium: TextStyle,
    val heading5_Normal: TextStyle,
    val body1_SemiBold: TextStyle,
    val body1_Medium: TextStyle,
    val body1_Normal: TextStyle,
    val body2_SemiBold: TextStyle,
    val body2_Medium: TextStyle,
    val body2_Normal: TextStyle,
    val body3_SemiBold: TextStyle,
    val body3_Medium: TextStyle,
    val body3_Normal: TextStyle,
    val body4_SemiBold: TextStyle,
    val body4_Medium: TextStyle,
    val body4_Normal: TextStyle,
    val caption1: TextStyle,
    val caption2: TextStyle,
    val button1: TextStyle,
    val button2: TextStyle
)

/** A text size in sp, the unit every style of the theme is sized in. */
fun textSize(value: Int): TextUnit = value.sp
