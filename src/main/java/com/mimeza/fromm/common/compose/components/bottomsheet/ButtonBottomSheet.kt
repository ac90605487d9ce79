/*
 * Builds a bottom sheet with an action button under its content by handing its shape, colours,
 * controller and dismiss callback unchanged to DefaultBottomSheet. The caller's content and a
 * DefaultButton go into one column, so the button stacks below everything else.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.button.DefaultButton

/**
 * 시트 내용 아래에 버튼이 붙은 Bottom Sheet
 */
@Composable
fun ButtonBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetController: BottomSheetController,
    shape: Shape = MaterialTheme.shapes.large,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    dimColor: Color = ModalBottomSheetDefaults.scrimColor,
    buttonText: String,
    buttonEnabled: Boolean,
    onClickButton: () -> Unit,
    onDismiss: () -> Unit = {},
    sheetContent: @Composable ColumnScope.() -> Unit,
) {
    // Opening and closing stay with the controller, and nothing here hides the sheet on click, so
    // onClickButton decides whether the sheet closes.
    DefaultBottomSheet(
        modifier = modifier,
        bottomSheetController = bottomSheetController,
        shape = shape,
        containerColor = containerColor,
        contentColor = contentColor,
        dimColor = dimColor,
        onDismiss = onDismiss,
    ) {
        // This content is placed first in the column, so its height pushes the button down.
        sheetContent()

        // The button gets 24dp side padding, 16dp above to separate it from the content, and 8dp
        // below to separate it from the sheet edge.
        DefaultButton(
            text = buttonText,
            modifier =
                Modifier
                    .padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 8.dp,
                    ),
            isEnabled = buttonEnabled,
            onClick = onClickButton,
        )
    }
}
