/*
 * Defines the app palette as one mutable holder, plus a light set and a dark set to fill it. Each
 * constructor argument only seeds a snapshot-state property of the same name. A theme can
 * therefore swap colours in place by assigning the properties instead of replacing the object, and
 * composables that read a colour recompose when it changes. lightFrommColors builds a fresh holder
 * on each call, while DarkColorPalette is one shared top-level instance, so writing into it
 * changes it for every reader.
 */
package com.mimeza.fromm.common.compose.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app palette. Each field is snapshot state, so AppTheme can keep one instance and write new
 * values into it, and readers recompose on the change.
 */
@Stable
class FrommColors(
    gray100: Color,
    gray200: Color,
    gray300: Color,
    gray400: Color,
    gray500: Color,
    gray600: Color,
    gray999: Color,
    primary100: Color,
    primary200: Color,
    highlight100: Color,
    highlight200: Color,
    highlight300: Color,
    highlight400: Color,
    highlight500: Color,
    background: Color,
    divider: Color,
    border: Color,
    disabled: Color,
    basic100: Color,
    color1: Color,
    color2: Color,
    color3: Color,
    color4: Color,
    gradGray100: Color,
    basic200: Color,
    green100: Color,
    red100: Color,
    blue100: Color,
    black100: Color,
    gray0: Color,
    framesGray: Color,
    primary: Color,
    yellow: Color,
    red: Color,
    green: Color,
    blue: Color,
    highlight: Color,
    primary50: Color,
    background2: Color,
    divider2: Color,
    divider3: Color,
    border2: Color,
    disabled2: Color,
    basic50: Color,
    color12: Color,
    color22: Color,
    color32: Color,
    color42: Color,
    gradGray200: Color,
    basic300: Color,
    green2: Color,
    red2: Color,
    blue2: Color,
    black2: Color,
    gray02: Color,
    framesGray2: Color,
    primary20: Color,
    yellow2: Color,
    red22: Color,
    green22: Color,
    isDark: Boolean,
) {
    /**
     * Each constructor parameter shares its name with a property, and inside the initialiser the
     * plain name means the parameter, so every property starts at the value passed in.
     */
    var gray100 by mutableStateOf(gray100)
    var gray200 by mutableStateOf(gray200)
    var gray300 by mutableStateOf(gray300)
    /**
     * gray400 is read directly by the hint and helper lines of the inputs and the labelled rows,
     * and through textTertiary, placeholder, icon and labelQuaternary.
     */
    var gray400 by mutableStateOf(gray400)
    /**
     * gray500 is the secondary text colour behind subText, textSecondary, secondaryText, gray and
     * onBackgroundMedium.
     */
    var gray500 by mutableStateOf(gray500)
    var gray600 by mutableStateOf(gray600)
    /**
     * gray999 is the main text colour: onBackground, onSurface, labelPrimary, text, title and the
     * other primary-text role names all return it.
     */
    var gray999 by mutableStateOf(gray999)
    var primary100 by mutableStateOf(primary100)
    var primary200 by mutableStateOf(primary200)
    var highlight100 by mutableStateOf(highlight100)
    var highlight200 by mutableStateOf(highlight200)
    var highlight300 by mutableStateOf(highlight300)
    var highlight400 by mutableStateOf(highlight400)
    var highlight500 by mutableStateOf(highlight500)
    /**
     * background also feeds statusBar and the surface role name, so assigning it recolours both.
     */
    var background by mutableStateOf(background)
    var divider by mutableStateOf(divider)
    var border by mutableStateOf(border)
    var disabled by mutableStateOf(disabled)
    var basic100 by mutableStateOf(basic100)
    var color1 by mutableStateOf(color1)
    var color2 by mutableStateOf(color2)
    var color3 by mutableStateOf(color3)
    var color4 by mutableStateOf(color4)
    var gradGray100 by mutableStateOf(gradGray100)
    var basic200 by mutableStateOf(basic200)
    var green100 by mutableStateOf(green100)
    var red100 by mutableStateOf(red100)
    var blue100 by mutableStateOf(blue100)
    /**
     * black100 is what the blackBackground role name returns.
     */
    var black100 by mutableStateOf(black100)
    /**
     * gray0 is the colour drawn on primary buttons, through buttonText and onPrimary.
     */
    var gray0 by mutableStateOf(gray0)
    var framesGray by mutableStateOf(framesGray)
    /**
     * primary backs the cursor and buttonBackground role names.
     */
    var primary by mutableStateOf(primary)
    var yellow by mutableStateOf(yellow)
    /**
     * red is what the error role name returns, so forbidden text and error helper lines in the
     * inputs read it.
     */
    var red by mutableStateOf(red)
    var green by mutableStateOf(green)
    var blue by mutableStateOf(blue)
    /**
     * highlight is the colour highlightForbiddenWord draws the matched word in, and iconPoint
     * returns it too.
     */
    var highlight by mutableStateOf(highlight)
    var primary50 by mutableStateOf(primary50)
    var background2 by mutableStateOf(background2)
    var divider2 by mutableStateOf(divider2)
    var divider3 by mutableStateOf(divider3)
    var border2 by mutableStateOf(border2)
    var disabled2 by mutableStateOf(disabled2)
    var basic50 by mutableStateOf(basic50)
    var color12 by mutableStateOf(color12)
    var color22 by mutableStateOf(color22)
    var color32 by mutableStateOf(color32)
    var color42 by mutableStateOf(color42)
    var gradGray200 by mutableStateOf(gradGray200)
    var basic300 by mutableStateOf(basic300)
    var green2 by mutableStateOf(green2)
    var red2 by mutableStateOf(red2)
    var blue2 by mutableStateOf(blue2)
    var black2 by mutableStateOf(black2)
    var gray02 by mutableStateOf(gray02)
    var framesGray2 by mutableStateOf(framesGray2)
    var primary20 by mutableStateOf(primary20)
    var yellow2 by mutableStateOf(yellow2)
    var red22 by mutableStateOf(red22)
    var green22 by mutableStateOf(green22)
    /**
     * isDark travels with the colours, so swapping the palette also flips it. It is false in the
     * light set and true in the dark set, and nothing here derives it from the colours.
     */
    var isDark by mutableStateOf(isDark)

    /** The status bar is drawn in the screen background colour. */
    val statusBar: Color get() = background
}

/**
 * Builds a new light palette on each call, so each caller gets its own holder and its writes reach
 * no other holder. Every value is an ARGB constant with alpha FF, so all colours are fully opaque.
 */
fun lightFrommColors(): FrommColors = FrommColors(
    gray100 = Color(0xFFF4F4F6),
    gray200 = Color(0xFFE5E5EA),
    gray300 = Color(0xFFC7C7CC),
    gray400 = Color(0xFFAEAEB2),
    gray500 = Color(0xFF8E8E93),
    gray600 = Color(0xFF636366),
    gray999 = Color(0xFF111111),
    primary100 = Color(0xFFEFEBFF),
    primary200 = Color(0xFFD5CCFF),
    highlight100 = Color(0xFFFFF4E5),
    highlight200 = Color(0xFFFFE0B2),
    highlight300 = Color(0xFFFFB74D),
    highlight400 = Color(0xFFFF9800),
    highlight500 = Color(0xFFF57C00),
    background = Color(0xFFFFFFFF),
    divider = Color(0xFFEEEEEE),
    border = Color(0xFFDDDDDD),
    disabled = Color(0xFFBDBDBD),
    basic100 = Color(0xFF000000),
    color1 = Color(0xFFFF6B6B),
    color2 = Color(0xFFFFA94D),
    color3 = Color(0xFF69DB7C),
    color4 = Color(0xFF4DABF7),
    gradGray100 = Color(0xFFF8F8F8),
    basic200 = Color(0xFF333333),
    green100 = Color(0xFFE8F5E9),
    red100 = Color(0xFFFFEBEE),
    blue100 = Color(0xFFE3F2FD),
    black100 = Color(0xFF000000),
    gray0 = Color(0xFFFFFFFF),
    framesGray = Color(0xFFF2F2F2),
    primary = Color(0xFF7B61FF),
    yellow = Color(0xFFFFCC00),
    red = Color(0xFFFF3B30),
    green = Color(0xFF34C759),
    blue = Color(0xFF007AFF),
    highlight = Color(0xFFFF9800),
    primary50 = Color(0xFFF7F5FF),
    background2 = Color(0xFFF7F7F9),
    divider2 = Color(0xFFE0E0E0),
    divider3 = Color(0xFFF5F5F5),
    border2 = Color(0xFFCCCCCC),
    disabled2 = Color(0xFFE0E0E0),
    basic50 = Color(0xFFFFFFFF),
    color12 = Color(0xFFFFE3E3),
    color22 = Color(0xFFFFF0DB),
    color32 = Color(0xFFE6FCE9),
    color42 = Color(0xFFE1F1FE),
    gradGray200 = Color(0xFFEDEDED),
    basic300 = Color(0xFF666666),
    green2 = Color(0xFF2FB350),
    red2 = Color(0xFFE0352B),
    blue2 = Color(0xFF006EE6),
    black2 = Color(0xFF1C1C1E),
    gray02 = Color(0xFFFAFAFA),
    framesGray2 = Color(0xFFE8E8E8),
    primary20 = Color(0xFFFBFAFF),
    yellow2 = Color(0xFFF2C200),
    red22 = Color(0xFFFFD6D3),
    green22 = Color(0xFFD4F5DC),
    isDark = false,
)

/**
 * Unlike the light set, the dark set is a single val created once. Every reader shares it, so a
 * property written into it stays changed for the rest of the process.
 */
val DarkColorPalette: FrommColors = FrommColors(
    gray100 = Color(0xFF1C1C1E),
    gray200 = Color(0xFF2C2C2E),
    gray300 = Color(0xFF3A3A3C),
    gray400 = Color(0xFF48484A),
    gray500 = Color(0xFF8E8E93),
    gray600 = Color(0xFFAEAEB2),
    gray999 = Color(0xFFF2F2F7),
    primary100 = Color(0xFF2A2347),
    primary200 = Color(0xFF3D3366),
    highlight100 = Color(0xFF3D2E14),
    highlight200 = Color(0xFF5C4215),
    highlight300 = Color(0xFFB3802F),
    highlight400 = Color(0xFFFF9F0A),
    highlight500 = Color(0xFFFFB340),
    background = Color(0xFF121212),
    divider = Color(0xFF2C2C2E),
    border = Color(0xFF3A3A3C),
    disabled = Color(0xFF5A5A5E),
    basic100 = Color(0xFFFFFFFF),
    color1 = Color(0xFFFF8787),
    color2 = Color(0xFFFFC078),
    color3 = Color(0xFF8CE99A),
    color4 = Color(0xFF74C0FC),
    gradGray100 = Color(0xFF1E1E1E),
    basic200 = Color(0xFFDDDDDD),
    green100 = Color(0xFF1B3A24),
    red100 = Color(0xFF3D1A1A),
    blue100 = Color(0xFF14283D),
    black100 = Color(0xFF000000),
    gray0 = Color(0xFF000000),
    framesGray = Color(0xFF1A1A1A),
    primary = Color(0xFF9A85FF),
    yellow = Color(0xFFFFD60A),
    red = Color(0xFFFF453A),
    green = Color(0xFF30D158),
    blue = Color(0xFF0A84FF),
    highlight = Color(0xFFFF9F0A),
    primary50 = Color(0xFF221D3A),
    background2 = Color(0xFF1E1E1E),
    divider2 = Color(0xFF3A3A3C),
    divider3 = Color(0xFF242426),
    border2 = Color(0xFF48484A),
    disabled2 = Color(0xFF3A3A3C),
    basic50 = Color(0xFF000000),
    color12 = Color(0xFF3D2222),
    color22 = Color(0xFF3D3020),
    color32 = Color(0xFF1F3A24),
    color42 = Color(0xFF1A2E3D),
    gradGray200 = Color(0xFF2A2A2A),
    basic300 = Color(0xFF999999),
    green2 = Color(0xFF28B84C),
    red2 = Color(0xFFE03A31),
    blue2 = Color(0xFF0070E0),
    black2 = Color(0xFF2C2C2E),
    gray02 = Color(0xFF0A0A0A),
    framesGray2 = Color(0xFF262626),
    primary20 = Color(0xFF1A1630),
    yellow2 = Color(0xFFE6C000),
    red22 = Color(0xFF4D2320),
    green22 = Color(0xFF1F4029),
    isDark = true,
)
