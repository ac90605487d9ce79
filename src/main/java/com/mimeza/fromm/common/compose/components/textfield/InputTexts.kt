/*
 * Builds the app's Compose text inputs on one private BasicTextField wrapper. InputTextField adds
 * a label, a clear button and a helper line, and InputTextArea adds a helper line that falls back
 * to a character counter. The caller owns the text and the cursor: each edit goes out through
 * onTextChanged and shows only once the caller passes the new content and count back in. The
 * status enums only choose whether the helper line uses the error colour.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.error
import com.mimeza.fromm.common.compose.theme.onBackground

/**
 * Error draws the helper line in the error colour, and Default draws it in gray400.
 */
enum class InputTextFieldStatus { Default, Error }

enum class InputTextAreaStatus { Default, Error }

/**
 * The edited text with the cursor at count; a text holding the forbidden word is drawn in red.
 * Each change goes out as (text, selection start, selection end).
 */
@Composable
private fun InputText(
    modifier: Modifier,
    content: String,
    hint: String,
    forbiddenWord: String,
    count: Int,
    maxLines: Int,
    focusRequester: FocusRequester,
    onTextChanged: (String, Int, Int) -> Unit,
) {
    // The check needs a non-empty forbiddenWord, so passing an empty one never colours the text.
    val forbidden = forbiddenWord.isNotEmpty() && content.contains(forbiddenWord)
    // The cursor is rebuilt from count on every recomposition and clamped to the text: count 12
    // with content "hello" puts it at 5, and -1 puts it at 0. Any selection collapses to that
    // point, so the caller must keep count in step with edits or the cursor jumps.
    BasicTextField(
        value = TextFieldValue(content, TextRange(count.coerceIn(0, content.length))),
        onValueChange = { onTextChanged(it.text, it.selection.start, it.selection.end) },
        modifier = modifier.focusRequester(focusRequester),
        textStyle = TextStyle(color = if (forbidden) FrommTheme.colors.error else FrommTheme.colors.onBackground)
            .merge(FrommTheme.typography.body1_Normal),
        maxLines = maxLines,
        decorationBox = { inner ->
            if (content.isEmpty()) Text(hint, color = FrommTheme.colors.gray400, style = FrommTheme.typography.body1_Normal)
            inner()
        },
    )
}

/**
 * This is the caption-sized line under a field, drawn in the error colour when error is true and
 * in gray400 otherwise.
 */
@Composable
private fun HelperText(text: String, error: Boolean) {
    Text(
        text,
        modifier = Modifier.padding(top = 8.dp),
        color = if (error) FrommTheme.colors.error else FrommTheme.colors.gray400,
        style = FrommTheme.typography.caption1
    )
}

/** A labelled single field with a clear button (onEvent) while it holds text, and a helper line. */
@Composable
fun InputTextField(
    modifier: Modifier = Modifier,
    label: String,
    hint: String,
    helperText: String,
    focusRequester: FocusRequester,
    content: String,
    forbiddenWord: String,
    count: Int,
    maxLines: Int,
    status: InputTextFieldStatus,
    onEvent: () -> Unit,
    onTextChanged: (String, Int, Int) -> Unit,
) {
    Column(modifier) {
        Text(label, color = FrommTheme.colors.gray400, style = FrommTheme.typography.caption1)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text takes all the width the clear button leaves, and the button appears only
            // while the field holds text.
            InputText(Modifier.weight(1f), content, hint, forbiddenWord, count, maxLines, focusRequester, onTextChanged)
            if (content.isNotEmpty()) {
                IconButton(onClick = onEvent) {
                    Icon(Icons.Filled.Close, contentDescription = null)
                }
            }
        }
        // Error status colours only the helper line, and the typed text turns red only through
        // forbiddenWord.
        HelperText(helperText, status == InputTextFieldStatus.Error)
    }
}

/** A multi-line field with its length out of maxLength, or the helper text when there is one. */
@Composable
fun InputTextArea(
    modifier: Modifier = Modifier,
    hint: String,
    helperText: String,
    focusRequester: FocusRequester,
    content: String,
    forbiddenWord: String,
    count: Int,
    maxLines: Int,
    maxLength: Int,
    status: InputTextAreaStatus,
    onTextChanged: (String, Int, Int) -> Unit,
) {
    Column(modifier) {
        InputText(Modifier.fillMaxWidth(), content, hint, forbiddenWord, count, maxLines, focusRequester, onTextChanged)
        // With no helper text the line counts characters against maxLength, so "abc" with
        // maxLength 20 shows "3/20". Nothing here caps the count, so 25 characters show "25/20".
        HelperText(helperText.ifEmpty { "${content.length}/$maxLength" }, status == InputTextAreaStatus.Error)
    }
}
