/*
 * Draws a word inside a message in the theme's highlight colour and leaves the rest in the
 * surrounding text style.
 */
package com.mimeza.fromm.common.compose.extensions.primitive

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import com.mimeza.fromm.common.compose.theme.FrommTheme

/** The message with the first occurrence of word in the theme's highlight colour. */
@Composable
fun highlightForbiddenWord(message: String, word: String): AnnotatedString {
    val color = FrommTheme.colors.highlight
    // Only the first match is coloured: "ab ab" with word "ab" colours characters 0 to 2 only, and
    // a missing word returns the message unstyled.
    val wordStart = message.indexOf(word)
    return buildAnnotatedString {
        if (wordStart < 0) {
            append(message)
        } else {
            append(message.substring(0, wordStart))
            withStyle(SpanStyle(color = color)) { append(word) }
            append(message.substring(wordStart + word.length))
        }
    }
}
