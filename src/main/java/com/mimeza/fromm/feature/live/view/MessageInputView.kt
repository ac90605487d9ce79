/*
 * Keeps a single-line input whose text and selection live both in local field state and in the
 * caller's Triple. Edits update the local TextFieldValue at once and are reported upward only when
 * text or selection really changed. A keyed effect copies the caller's value back into the field
 * whenever the two differ. Send reads the local text, not the caller's.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.R

/**
 * The live's message row: chat visibility toggle, the text field (text and cursor held by the
 * caller as [inputTextAndCursor]), send, and for a fan the reaction button.
 */
@Composable
internal fun MessageInputView(
	modifier: Modifier = Modifier,
	hint: String,
	forbiddenWord: String = "",
	inputTextAndCursor: Triple<String, Int, Int>,
	showChat: Boolean,
	enabled: Boolean,
	isFan: Boolean,
	focusRequester: FocusRequester = remember { FocusRequester() },
	keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
	onClickSend: (String) -> Unit,
	onClickShowChat: () -> Unit,
	onClickReaction: () -> Unit = {},
	onTextChanged: (String, Int, Int) -> Unit,
) {
	// The Triple is read as text, selection start and selection end, the same order in which
	// onTextChanged reports them.
	val (text, start, end) = inputTextAndCursor
	// remember has no key, so the caller's value seeds the field only on first composition; later
	// caller values reach it through the effect below.
	val value = remember { mutableStateOf(TextFieldValue(text, TextRange(start, end))) }
	// The caller's text and cursor win when they differ from the field's (a cleared or trimmed input).
	LaunchedEffect(inputTextAndCursor) {
		// Comparing both parts avoids a needless reset when the caller just echoes the field's own
		// change back, so the cursor does not jump.
		if (value.value.text != text || value.value.selection != TextRange(start, end)) {
			value.value = TextFieldValue(text, TextRange(start, end))
		}
	}
	Row(modifier = modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
		Text(
			text = stringResource(if (showChat) R.string.live_chat_on else R.string.live_chat_off),
			color = Color.White,
			modifier = Modifier.clickable(onClick = onClickShowChat).padding(end = 8.dp)
		)
		Box(modifier = Modifier.weight(1f)) {
			// An update that changes neither text nor selection, such as a composition-only
			// change, is stored but not reported.
			BasicTextField(
				value = value.value,
				onValueChange = { changed ->
					val textChanged = changed.text != value.value.text
					val selectionChanged = changed.selection != value.value.selection
					value.value = changed
					if (textChanged || selectionChanged) onTextChanged(changed.text, changed.selection.start, changed.selection.end)
				},
				enabled = enabled,
				singleLine = true,
				keyboardOptions = keyboardOptions,
				textStyle = TextStyle(color = Color.White),
				modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
			)
			// The hint sits in the same box over the empty field and disappears with the first
			// typed character.
			if (value.value.text.isEmpty()) Text(text = hint, color = Color.Gray)
		}
		// The default empty forbiddenWord shows nothing; any other value appears in red beside the
		// field.
		if (forbiddenWord.isNotEmpty()) Text(text = forbiddenWord, color = Color.Red)
		// Send is disabled while input is off or the text is blank, e.g. only spaces; the text it
		// passes is not trimmed.
		Text(
			text = stringResource(R.string.live_send),
			color = Color.White,
			modifier = Modifier.clickable(enabled = enabled && value.value.text.isNotBlank()) { onClickSend(value.value.text) }.padding(start = 8.dp)
		)
		// The reaction button appears only for a fan.
		if (isFan) {
			Text(text = stringResource(R.string.live_reaction), color = Color.White, modifier = Modifier.clickable(onClick = onClickReaction).padding(start = 8.dp))
		}
	}
}
