/*
 * Compose text inputs built on BasicTextField that leave the caller in control of text and
 * selection: each field renders from its parameters, and edits leave only through an onValueChange
 * callback carrying the text, the selection start and the selection end. The three field
 * composables share one state pattern. A remembered TextFieldValue holds the last value the field
 * reported, and a SideEffect writes the freshly derived value back into it after each composition.
 * Two keyed remembers record the last text and selection sent out, so unchanged edits are not sent
 * again. When a highlight term is given, the shown text becomes the AnnotatedString from
 * highlightForbiddenWord, and the two bordered fields also switch to the highlight background.
 * DefaultInputTextField draws its label, placeholder and clear icon through
 * DefaultInputTextDecoration, and WideInputTextField adds vertical scrolling, a caption and a
 * length counter.
 */
package com.mimeza.fromm.common.compose.components.textfield

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.extensions.primitive.highlightForbiddenWord
import com.mimeza.fromm.common.compose.theme.*

import kotlinx.coroutines.launch

/**
 * Unbordered field whose content is text and whose selection is TextRange(minLines, maxLines).
 * Those two Ints reach only the selection and are never passed to BasicTextField as line limits.
 * value is drawn as a placeholder while text is empty, and a non-empty hint is the term handed to
 * highlightForbiddenWord.
 */
@Composable
internal fun BasicInputTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    focusRequester: FocusRequester = FocusRequester(),
    text: String = "",
    hint: String = "",
    minLines: Int,
    maxLines: Int,
    onValueChange: (String, Int, Int) -> Unit = { _, _, _ -> }
) {
    // Holds the field state between compositions. Of this state, only the composition range
    // survives into fieldValue, because copy keeps it while replacing text and selection from the
    // parameters. Storing newValue here in onValueChange lets an IME composing span carry into the
    // next frame.
    var hintFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = text,
                selection = TextRange(minLines, maxLines)
            )
        )
    }
    // Text and selection always come from the parameters, so a keystroke only appears once the
    // caller feeds the new text back. Example: text is "ab" and the user types c. The callback
    // gets "abc", and the field keeps showing "ab" until text becomes "abc".
    val fieldValue = if (hint.isEmpty()) {
        hintFieldValue.copy(text = text, selection = TextRange(minLines, maxLines))
    } else {
        // With a non-empty hint, the plain text is replaced by the AnnotatedString built from text
        // and hint, with the same selection.
        hintFieldValue.copy(
            annotatedString = highlightForbiddenWord(text, hint),
            selection = TextRange(minLines, maxLines)
        )
    }

    // Runs after each successful composition, so the stored state matches what was just shown and
    // the next copy starts from it.
    SideEffect {
        hintFieldValue = fieldValue
    }

    // Last text sent out. It is keyed on text, so it resets whenever the caller passes new text.
    var refreshTextValue by remember(text) { mutableStateOf(text) }
    // Last selection sent out. It is keyed by TextRange value equality, so a new start or end from
    // the caller resets it.
    var textFieldValue by remember(TextRange(minLines, maxLines)) {
        mutableStateOf(TextRange(minLines, maxLines))
    }

    BasicTextField(
        value = fieldValue,
        onValueChange = { newValue ->
            hintFieldValue = newValue

            if (refreshTextValue != newValue.text || textFieldValue != newValue.selection) {
                refreshTextValue = newValue.text
                textFieldValue = newValue.selection

                // Reached only when the text or the selection really changed. For example, a
                // composition-only update with the same text and cursor produces no callback,
                // though hintFieldValue above is still updated.
                onValueChange(newValue.text, newValue.selection.start, newValue.selection.end)
            }
        },
        modifier = modifier
            .clipToBounds()
            .focusRequester(focusRequester),
        textStyle = FrommTheme.typography.body1.copy(
            color = FrommTheme.colors.textPrimary
        ),
        cursorBrush = SolidColor(FrommTheme.colors.cursor),
        decorationBox = { innerTextField ->
            Box {
                // innerTextField is drawn after the placeholder in the same Box, so typed text
                // sits on top of it.
                if (text.isEmpty()) {
                    Text(text = value)
                }

                innerTextField()
            }
        }
    )
}

/**
 * Here value holds the field content and supportingText is the term passed to highlightForbiddenWord.
 * The same feedback rules as in BasicInputTextField apply.
 */
@Composable
internal fun DefaultInputTextField(
    modifier: Modifier = Modifier,
    labelText: String = "",
    placeholder: String = "",
    hint: String = "",
    focusRequester: FocusRequester = FocusRequester(),
    value: String = "",
    supportingText: String = "",
    selectionStartAt: Int = 0,
    selectionEndAt: Int = 0,
    colorMode: InputTextFieldStatus = InputTextFieldStatus.Default,
    textFieldStyle: KeyboardOptions = KeyboardOptions.Default,
    onClick: () -> Unit = {},
    onValueChange: (String, Int, Int) -> Unit = { _, _, _ -> },
) {
    // With the defaults selectionStartAt = selectionEndAt = 0, the cursor stays before the first
    // character until the caller passes back the positions it received.
    var hintFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(selectionStartAt, selectionEndAt)
            )
        )
    }
    val fieldValue = if (supportingText.isEmpty()) {
        hintFieldValue.copy(text = value, selection = TextRange(selectionStartAt, selectionEndAt))
    } else {
        hintFieldValue.copy(
            annotatedString = highlightForbiddenWord(value, supportingText),
            selection = TextRange(selectionStartAt, selectionEndAt)
        )
    }

    SideEffect {
        hintFieldValue = fieldValue
    }

    var refreshTextValue by remember(value) { mutableStateOf(value) }
    var textFieldValue by remember(TextRange(selectionStartAt, selectionEndAt)) {
        mutableStateOf(TextRange(selectionStartAt, selectionEndAt))
    }

    // modifier goes on the Column, so the caller sizes the whole block of field, spacer and hint,
    // while the field itself is fixed at 64dp tall.
    Column(modifier = modifier) {
        // Modifier order matters here. Border and background cover the full 64dp box, the 16dp
        // horizontal padding applies inside them, and clipToBounds then clips the text to the
        // padded area. placeholder reaches the decoration as its supportingText, while value
        // decides whether the placeholder or the clear icon shows.
        BasicTextField(
            value = fieldValue,
            onValueChange = { newValue ->
                hintFieldValue = newValue

                if (refreshTextValue != newValue.text || textFieldValue != newValue.selection) {
                    refreshTextValue = newValue.text
                    textFieldValue = newValue.selection

                    onValueChange(newValue.text, newValue.selection.start, newValue.selection.end)
                }
            },
            modifier = Modifier
                .height(64.dp)
                .border(
                    width = 2.dp,
                    color = when (colorMode) {
                        // This when is exhaustive over InputTextFieldStatus. A new mode must also be
                        // handled in the hint colour below and in DefaultInputTextDecoration.
                        InputTextFieldStatus.Default -> FrommTheme.colors.border
                        InputTextFieldStatus.Error -> FrommTheme.colors.error
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    if (supportingText.isEmpty()) Color.Transparent else FrommTheme.colors.highlightBackground
                )
                .padding(start = 16.dp, end = 16.dp)
                .clipToBounds()
                .focusRequester(focusRequester),
            textStyle = FrommTheme.typography.body2.copy(
                color = FrommTheme.colors.textPrimary
            ),
            keyboardOptions = textFieldStyle,
            singleLine = true,
            cursorBrush = SolidColor(FrommTheme.colors.cursor),
            decorationBox = { innerTextField ->
                DefaultInputTextDecoration(
                    label = labelText,
                    value = value,
                    supportingText = placeholder,
                    colorMode = colorMode,
                    onClick = onClick,
                    innerTextField = innerTextField
                )
            }
        )

        // The spacer is added even when hint is empty, so 8dp always follows the field.
        Spacer(modifier = Modifier.height(8.dp))

        if (hint.isNotEmpty()) {
            Text(
                text = hint,
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = when (colorMode) {
                    InputTextFieldStatus.Default -> FrommTheme.colors.textSecondary
                    InputTextFieldStatus.Error -> FrommTheme.colors.error
                },
                style = FrommTheme.typography.caption
            )
        }
    }
}

/**
 * Bordered 120dp text area whose content is the hint parameter. supportingText is the highlight
 * term, value is the placeholder while hint is empty, text is a caption left of the counter, and
 * TextRange(minLines, maxLines) is the selection. maxLength appears only in the counter text.
 */
@Composable
internal fun WideInputTextField(
    modifier: Modifier = Modifier,
    value: String = "",
    text: String = "",
    focusRequester: FocusRequester = FocusRequester(),
    hint: String = "",
    supportingText: String = "",
    minLines: Int,
    maxLines: Int,
    maxLength: Int,
    colorMode: InputTextAreaStatus = InputTextAreaStatus.Default,
    onValueChange: (String, Int, Int) -> Unit = { _, _, _ -> },
) {
    // Same state pattern as BasicInputTextField, with everything keyed on hint, since hint is the
    // content here.
    var hintFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = hint,
                selection = TextRange(minLines, maxLines)
            )
        )
    }
    val fieldValue = if (supportingText.isEmpty()) {
        hintFieldValue.copy(text = hint, selection = TextRange(minLines, maxLines))
    } else {
        hintFieldValue.copy(
            annotatedString = highlightForbiddenWord(hint, supportingText),
            selection = TextRange(minLines, maxLines)
        )
    }

    // scrollState drives the verticalScroll modifier. The coroutine scope is needed because
    // scrollTo suspends and onTextLayout is not a coroutine.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    SideEffect {
        hintFieldValue = fieldValue
    }

    var refreshTextValue by remember(hint) { mutableStateOf(hint) }
    var textFieldValue by remember(TextRange(minLines, maxLines)) {
        mutableStateOf(TextRange(minLines, maxLines))
    }

    // Height of the text area inside the 120dp box minus its vertical padding
    val visibleHeight = with(LocalDensity.current) { 96.dp.toPx() }

    Column(modifier = modifier) {
        // Padding comes before verticalScroll, so the scroll viewport is the area inside the 12dp
        // top and bottom padding, which visibleHeight measures.
        BasicTextField(
            value = fieldValue,
            onValueChange = { newValue ->
                hintFieldValue = newValue

                if (refreshTextValue != newValue.text || textFieldValue != newValue.selection) {
                    refreshTextValue = newValue.text
                    textFieldValue = newValue.selection

                    onValueChange(newValue.text, newValue.selection.start, newValue.selection.end)
                }
            },
            modifier = Modifier
                .height(120.dp)
                .fillMaxWidth()
                .border(
                    width = 2.dp,
                    color = when (colorMode) {
                        // This when is exhaustive over InputTextAreaStatus. A new value must also be handled
                        // in the caption colour below.
                        InputTextAreaStatus.Default -> FrommTheme.colors.border
                        InputTextAreaStatus.Error -> FrommTheme.colors.error
                    },
                    shape = RoundedCornerShape(8.dp)
                )
                .background(
                    if (supportingText.isEmpty()) Color.Transparent else FrommTheme.colors.highlightBackground
                )
                .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)
                .verticalScroll(scrollState)
                .clipToBounds()
                .focusRequester(focusRequester),
            textStyle = FrommTheme.typography.body1.copy(
                color = FrommTheme.colors.textPrimary
            ),
            onTextLayout = { textLayoutResult ->
                // Keeps the cursor line inside the visible area
                val offset = maxLines.coerceIn(0, textLayoutResult.layoutInput.text.length)
                val cursorBottom = textLayoutResult.getCursorRect(offset).bottom

                if (cursorBottom > scrollState.value + visibleHeight) {
                    // offset is the selection end (maxLines) clamped to 0..length, which keeps it
                    // valid for getCursorRect. Scrolling only goes downward: when the cursor
                    // bottom passes the viewport bottom, the view scrolls so the two line up.
                    // Example at density 2: visibleHeight is 192px, cursorBottom is 250px and
                    // scroll is 0, so 250 > 192 gives scrollTo(58). A cursor above the viewport
                    // leaves the scroll unchanged.
                    coroutineScope.launch {
                        scrollState.scrollTo((cursorBottom - visibleHeight).toInt())
                    }
                }
            },
            cursorBrush = SolidColor(FrommTheme.colors.cursor),
            decorationBox = { innerTextField ->
                Box {
                    // value is the placeholder here and shows only while hint, the content, is
                    // empty.
                    if (hint.isEmpty()) {
                        Text(text = value)
                    }

                    innerTextField()
                }
            }
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The Row is end-aligned, so without a caption the counter sits alone at the right. A
        // caption takes weight(1f) and pushes the counter to the edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.End
        ) {
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .weight(1f),
                    color = when (colorMode) {
                        InputTextAreaStatus.Default -> FrommTheme.colors.textSecondary
                        InputTextAreaStatus.Error -> FrommTheme.colors.error
                    },
                    style = FrommTheme.typography.caption
                )
            }

            // The counter shows hint.length over maxLength. For example, hint "hello" with
            // maxLength 100 gives "5/100". It always uses textDisabled, whatever colorMode is.
            Text(
                text = "${hint.length}/$maxLength",
                color = FrommTheme.colors.textDisabled,
                style = FrommTheme.typography.caption
            )
        }
    }
}

/**
 * Decoration for DefaultInputTextField: a weighted column with the label above the input, plus a
 * clear icon to its right while value is non-empty. supportingText here is the placeholder, shown
 * behind innerTextField only while value is empty. The label colour follows colorMode, using
 * textTertiary normally and the error colour in Error.
 */
@Composable
internal fun DefaultInputTextDecoration(
    label: String,
    value: String,
    supportingText: String,
    colorMode: InputTextFieldStatus,
    onClick: () -> Unit,
    innerTextField: @Composable () -> Unit
) {
    Row {
        // weight(1f) lets the column take all the width the icon leaves. fillMaxHeight with
        // centred arrangement centres the label and input vertically in the fixed-height field.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                label,
                color = when (colorMode) {
                    InputTextFieldStatus.Default -> FrommTheme.colors.textTertiary
                    InputTextFieldStatus.Error -> FrommTheme.colors.error
                },
                style = FrommTheme.typography.caption
            )

            Spacer(modifier = Modifier.height(4.dp))

            Box {
                // The placeholder is drawn first and innerTextField over it in the same Box, with
                // a 2dp start inset on the placeholder.
                if (value.isEmpty()) {
                    Text(
                        text = supportingText,
                        modifier = Modifier.padding(start = 2.dp),
                        color = FrommTheme.colors.placeholder,
                        style = FrommTheme.typography.body2
                    )
                }

                innerTextField()
            }
        }

        // The icon only forwards onClick through singleClickable. Emptying the value is left to
        // the caller.
        if (value.isNotEmpty()) {
            // The icon is 24dp and vertically centred beside the column. Tapping it only forwards
            // onClick through singleClickable.
            Image(
                painterResource(id = R.drawable.ic_14_input),
                contentDescription = "clear",
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.CenterVertically)
                    .singleClickable(
                        onClick = onClick
                    )
            )
        }
    }
}
