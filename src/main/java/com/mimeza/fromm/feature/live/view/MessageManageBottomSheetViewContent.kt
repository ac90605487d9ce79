/*
 * Captures every argument of MessageManageBottomSheetView, including the sheet controller, the
 * manage level, six callbacks and both flag words, so the whole sheet can be composed again with
 * the same inputs.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

internal class MessageManageBottomSheetViewContent(
    private val bottomSheetController: BottomSheetController,
    private val messageManageLevel: MessageManageLevel,
    private val onClickConfirm: () -> Unit,
    private val onClickMute: () -> Unit,
    private val onClickBan: () -> Unit,
    private val onClickCopy: () -> Unit,
    private val onClickReport: () -> Unit,
    private val onClickDelete: () -> Unit,
    private val changed: Int,
    private val default: Int,
) : (Composer?, Int) -> Unit {
    /**
     * Only the changed word gets bit 0x1 added through updateChangedFlags; the default mask is
     * passed on unchanged.
     */
    override fun invoke(
        composer: Composer?,
        value: Int
    ) = MessageManageBottomSheetView(
        bottomSheetController,
        messageManageLevel,
        onClickConfirm,
        onClickMute,
        onClickBan,
        onClickCopy,
        onClickReport,
        onClickDelete,
        composer,
        updateChangedFlags(changed or 0x1),
        default
    )
}
