package com.mimeza.fromm.common.compose.components.bottomsheet

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Bottom Sheet 제어를 위한 컨트롤러
 *
 * @param sheetState Material ModalBottomSheetState
 */
class BottomSheetController(
    val sheetState: ModalBottomSheetState,
) {
    /**
     * Bottom Sheet가 현재 표시되고 있는지 여부를 확인합니다.
     */
    val isShowing: Boolean
        get() = sheetState.currentValue == ModalBottomSheetValue.Expanded ||
            (
                sheetState.currentValue == ModalBottomSheetValue.Hidden &&
                    sheetState.targetValue == ModalBottomSheetValue.Expanded
                )

    /**
     * Bottom Sheet를 표시합니다.
     */
    suspend fun show() {
        // An interrupted show throws, for example when a newer show or hide takes over. The
        // exception is dropped, and the sheet ends in the state that change sets.
        try {
            sheetState.show()
        } catch (e: Exception) {
            // 상태 변경 중 예외가 발생해도 무시
        }
    }

    /**
     * Bottom Sheet를 숨깁니다.
     */
    suspend fun hide() {
        try {
            sheetState.hide()
        } catch (e: Exception) {
            // 상태 변경 중 예외가 발생해도 무시
        }
    }
}

/**
 * 숨겨진 상태로 시작하는 [BottomSheetController]를 생성하고 기억합니다.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun rememberBottomSheetController(): BottomSheetController {
    // With half-expansion skipped, the sheet moves only between Hidden and Expanded. That is why
    // isShowing checks no other value.
    val sheetState =
        rememberModalBottomSheetState(
            initialValue = ModalBottomSheetValue.Hidden,
            skipHalfExpanded = true,
        )
    // Keyed on sheetState, so a new state object yields a new controller.
    return remember(sheetState) { BottomSheetController(sheetState) }
}
