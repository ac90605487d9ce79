/*
 * Draws a Material modal bottom sheet whose state belongs to a BottomSheetController and reports
 * closes through onDismiss. An effect keyed on isShowing restarts whenever that flag flips: it
 * first records that the sheet opened, then calls onDismiss once the flag turns false. Callers
 * open and close the sheet through the controller.
 */
package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.contentColorFor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

/**
 * [BottomSheetController]로 제어되는 기본 Bottom Sheet
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DefaultBottomSheet(
    modifier: Modifier = Modifier,
    bottomSheetController: BottomSheetController,
    shape: Shape = MaterialTheme.shapes.large,
    containerColor: Color = MaterialTheme.colors.surface,
    contentColor: Color = contentColorFor(containerColor),
    dimColor: Color = ModalBottomSheetDefaults.scrimColor,
    onDismiss: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit,
) {
    // This flag is remembered and never reset, so only the initial Hidden state is filtered out.
    var wasShown by remember { mutableStateOf(false) }

    // 시트가 더 이상 표시되지 않으면 onDismiss 호출
    LaunchedEffect(bottomSheetController.isShowing) {
        // The effect also runs on first composition, while the sheet is still Hidden. onDismiss
        // fires only after the sheet has been shown, each time isShowing turns false.
        if (bottomSheetController.isShowing) {
            // isShowing turns true while the sheet is still opening (current Hidden, target
            // Expanded), so this is set as soon as show() starts.
            wasShown = true
        } else if (wasShown) {
            // While the sheet closes, its current value stays Expanded until the animation ends,
            // so onDismiss runs only once the sheet is fully Hidden.
            onDismiss()
        }
    }

    // The empty screen content means only the sheet and its scrim are drawn. Sharing the
    // controller's sheetState means swipes and scrim taps change the state that isShowing reads.
    ModalBottomSheetLayout(
        sheetContent = content,
        modifier = modifier,
        sheetState = bottomSheetController.sheetState,
        sheetShape = shape,
        sheetBackgroundColor = containerColor,
        sheetContentColor = contentColor,
        scrimColor = dimColor,
        content = {},
    )
}

@Preview
@Composable
private fun DefaultBottomSheetPreview() {
    val bottomSheetController = rememberBottomSheetController()

    // The Unit key makes show() run once, so the preview opens the sheet from Hidden.
    LaunchedEffect(Unit) {
        bottomSheetController.show()
    }

    DefaultBottomSheet(
        bottomSheetController = bottomSheetController,
    ) {
        Text(
            "Content",
            modifier = Modifier.fillMaxWidth(),
            fontSize = 60.sp,
        )
    }
}
