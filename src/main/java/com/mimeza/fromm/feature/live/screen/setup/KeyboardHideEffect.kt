/*
 * Suspend effect that hides the software keyboard unless the title bottom sheet is showing; it
 * reads the sheet state once per call and does nothing when the keyboard controller is null.
 */
package com.mimeza.fromm.feature.live.screen.setup

import androidx.compose.ui.platform.SoftwareKeyboardController
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import kotlinx.coroutines.CoroutineScope

internal class KeyboardHideEffect(
    private val titleBottomSheetController: BottomSheetController,
    private val keyboardController: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        if (!titleBottomSheetController.isShowing) keyboardController?.hide()
    }
}
