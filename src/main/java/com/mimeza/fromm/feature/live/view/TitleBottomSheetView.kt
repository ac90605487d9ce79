/*
 * Shows a bottom sheet for entering a title: a header with a close icon, a description, a divider,
 * a text input and a confirm button. The caller owns all state: the title text and the selection
 * range come in as parameters, and edits go back out through onTextChanged. When the caller feeds
 * the new values back in, the sheet recomposes with them. The sheet only asks for focus on the
 * input when the controller reports it is showing. Confirm is only enabled once the title is
 * non-empty.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.DefaultBottomSheet
import com.mimeza.fromm.common.compose.components.figures.DefaultIcon
import com.mimeza.fromm.common.compose.components.textfield.DefaultInputTextField
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.fillTertiary
import com.mimeza.fromm.common.compose.theme.headlineSmall
import com.mimeza.fromm.common.compose.theme.labelMedium
import com.mimeza.fromm.common.compose.theme.labelPrimary
import com.mimeza.fromm.common.compose.theme.labelQuaternary
import com.mimeza.fromm.common.compose.theme.labelSecondary
import com.mimeza.fromm.common.compose.theme.titleSmall

@Composable
internal fun TitleBottomSheetView(
    bottomSheetController: BottomSheetController,
    focusRequester: FocusRequester,
    title: String,
    selectionStartAt: Int,
    selectionEndAt: Int,
    onClickConfirm: () -> Unit,
    onClickClose: () -> Unit,
    onClickClear: () -> Unit,
    onDismiss: () -> Unit,
    onTextChanged: (String, Int, Int) -> Unit,
) {
    // Focus the title input while the sheet is showing
    LaunchedEffect(bottomSheetController.isShowing) {
        // The effect restarts each time isShowing changes, but it only acts on true, so hiding the
        // sheet leaves focus where it was.
        if (bottomSheetController.isShowing) {
            focusRequester.requestFocus()
        }
    }

    DefaultBottomSheet(
        bottomSheetController = bottomSheetController,
        onDismiss = onDismiss,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, top = 24.dp, end = 24.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight takes up all the width left after the spacer and icon, which keeps the
            // close icon at the end of the row.
            Text(
                text = stringResource(id = R.string.title_bottom_sheet_header_title),
                style = FrommTheme.typography.headlineSmall,
                color = FrommTheme.colors.labelSecondary,
                modifier = Modifier.weight(1f),
            )

            Spacer(modifier = Modifier.width(16.dp))

            DefaultIcon(
                drawableResId = R.drawable.ic_close,
                tint = FrommTheme.colors.labelPrimary,
                modifier = Modifier.clickable(onClick = onClickClose),
            )
        }

        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = stringResource(id = R.string.title_bottom_sheet_desc_title),
            style = FrommTheme.typography.labelMedium,
            color = FrommTheme.colors.labelQuaternary,
            modifier = Modifier.padding(horizontal = 24.dp),
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The padding comes before background in the chain, so the fill is drawn inside the inset;
        // the 1dp line spans the full width minus 24dp on each side.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .background(
                    color = FrommTheme.colors.fillTertiary,
                    shape = RectangleShape,
                ),
        )

        Spacer(modifier = Modifier.height(24.dp))

        DefaultInputTextField(
            modifier = Modifier
                .run {
                    // padding is applied before fillMaxWidth, so the field fills what remains
                    // after the 24dp side insets.
                    padding(start = 24.dp, end = 24.dp)
                        .fillMaxWidth()
                }
                .wrapContentHeight(),
            labelText = stringResource(id = R.string.title_bottom_sheet_input_label),
            placeholder = stringResource(id = R.string.title_bottom_sheet_input_hint),
            focusRequester = focusRequester,
            value = title,
            selectionStartAt = selectionStartAt,
            selectionEndAt = selectionEndAt,
            onClick = onClickClear,
            onValueChange = onTextChanged,
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Only emptiness is checked, so a title of a single space (" ") still enables the button.
        val buttonEnabled = title.isNotEmpty()
        CornerFilledButton(
            text = stringResource(id = R.string.title_bottom_sheet_button_title),
            isEnabled = buttonEnabled,
            onClick = onClickConfirm,
        )
    }
}

/**
 * Draws a full-width button at the INPUT_FIELD_COMP_HEIGHT height, styled from isEnabled, that
 * forwards clicks to onClick only while enabled.
 */
@Composable
private fun CornerFilledButton(
    text: String,
    isEnabled: Boolean,
    onClick: () -> Unit,
) {
    // An enabled button uses ACCENT with white text; a disabled one uses FillAlternative with
    // LabelAlternative text.
    val backgroundColor = if (isEnabled) ACCENT else FillAlternative
    val textColor = if (isEnabled) Color.White else LabelAlternative

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(INPUT_FIELD_COMP_HEIGHT)
            .clip(CornerFilledButtonShape)
            .background(backgroundColor)
            .clickable { if (isEnabled) onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = FrommTheme.typography.titleSmall,
            color = textColor,
            textAlign = TextAlign.Center,
        )
    }
}
