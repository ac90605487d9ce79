/*
 * Shows Material modal bottom sheets driven by a BottomSheetController.
 * rememberBottomSheetController wraps a remembered sheet state that starts hidden and has no
 * half-expanded stop. DefaultBottomSheet composes only while controller.isShowing is true,
 * animates that sheet state open from an effect, and draws a full-screen ModalBottomSheetLayout
 * with drag gestures off. ButtonBottomSheet builds on DefaultBottomSheet, adding a padded column
 * that holds the caller's content above a full-width primary button. The same controller must be
 * passed in and toggled by the caller for the sheet to appear.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import kotlin.coroutines.cancellation.CancellationException

// ~ Function -------------------------------------------------------------------------------------
@Composable
fun ButtonBottomSheet(
    modifier: Modifier = Modifier,
    controller: BottomSheetController = rememberBottomSheetController(),
    shape: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    backgroundColor: Color = FrommTheme.colors.background,
    contentColor: Color = FrommTheme.colors.onBackground,
    scrimColor: Color = Color.Black.copy(0.7f),

    buttonText: String,
    buttonEnabled: Boolean = true,
    onClickButton: () -> Unit,
    onDismiss: () -> Unit = {},

    sheetContent: @Composable ColumnScope.() -> Unit
) = DefaultBottomSheet(
    modifier = modifier,
    controller = controller,
    shape = shape,
    backgroundColor = backgroundColor,
    contentColor = contentColor,
    scrimColor = scrimColor,

    onDismiss = onDismiss
) {
    FrommColumn(
        modifier = Modifier
            .sheetNavigationBarsPadding()
            .defaultHorizontalPadding()
            .defaultBottomPadding()
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.defaultVerticalPadding(H16.WEIGHT))

        // The column is passed as the receiver, so the caller's content lays out vertically
        // between the two spacers.
        sheetContent(this)

        Spacer(modifier = Modifier.defaultVerticalPadding(H20.WEIGHT))
        // Placed last, so the button always sits below the caller's content; its enabled state
        // follows buttonEnabled.
        FrommPrimaryButton(
            text = buttonText,

            modifier = Modifier.fillMaxWidth(),
            onClick = onClickButton,
            enabled = buttonEnabled
        )
    }
}
// -------------------------------------------------------------------------------------------------
// ~ Component ------------------------------------------------------------------------------------
@Composable
fun DefaultBottomSheet(
    modifier: Modifier = Modifier,
    controller: BottomSheetController = rememberBottomSheetController(),
    shape: Shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
    backgroundColor: Color = FrommTheme.colors.background,
    contentColor: Color = FrommTheme.colors.onBackground,
    scrimColor: Color = Color.Black.copy(0.7f),

    onDismiss: () -> Unit = {},

    content: @Composable ColumnScope.() -> Unit
) {
    // Because of this early return, the sheet leaves composition as soon as isShowing turns false,
    // which also cancels the effect below.
    if (!controller.isShowing) return

    // Keyed on isShowing, so the effect restarts whenever it changes; show() suspends until the
    // open animation finishes.
    LaunchedEffect(controller.isShowing) {
        try {
            when (controller.isShowing) {
                true -> controller.sheetState.show()
                else -> controller.sheetState.hide()
            }
        } catch (e: CancellationException) {
            // An interrupted animation or a cancelled effect surfaces here; onDismiss fires only
            // if the controller still reports the sheet as showing.
            when(controller.isShowing) {
                true -> onDismiss()
                else -> {}
            }
        }
    }

    // The layout's own screen content is empty; it fills the screen, keeps clear of the status bar
    // and keyboard, and disables dragging the sheet.
    ModalBottomSheetLayout(
        sheetContent = content,
        modifier = modifier.fillMaxSize()
            .statusBarsPadding()
            .imePadding(),
        sheetState = controller.sheetState,
        sheetGesturesEnabled = false,
        sheetShape = shape,
        sheetBackgroundColor = backgroundColor,
        sheetContentColor = contentColor,
        scrimColor = scrimColor
    ) {}
}
// -------------------------------------------------------------------------------------------------
// ~ Factory --------------------------------------------------------------------------------------
@Composable
fun rememberBottomSheetController(): BottomSheetController {
    // With the half-expanded stop skipped, show() moves the sheet straight to fully expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // Keyed on sheetState, so recompositions reuse one controller; a new one is built only if the
    // state instance changes.
    return remember(sheetState) {
        BottomSheetController(sheetState)
    }
}
// -------------------------------------------------------------------------------------------------
