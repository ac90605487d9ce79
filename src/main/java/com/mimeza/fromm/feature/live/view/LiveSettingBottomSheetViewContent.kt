/*
 * Replays a LiveSettingBottomSheetView call with the captured controller, chat size, callbacks and
 * option flag against the composer passed in.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.h_2
import androidx.compose.runtime.m_2
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController

internal class LiveSettingBottomSheetViewContent(
	private val bottomSheetController: BottomSheetController,
	private val currentChatViewSize: ChatViewSize,
	private val onClickClose: () -> Unit,
	private val onClickChatSizeSetting: () -> Unit,
	private val onClickForceTerminate: () -> Unit,
	private val showForceTerminateOption: Boolean,
	private val changed: Int,
	private val defaultBits: Int,
) : (Any?, Any?) -> Any? {
	override fun invoke(p1: Any?, p2: Any?): Any? {
		val composer = p1 as h_2
		(p2 as Number).toInt()
		// Only changed has bit 0 forced on (2 becomes 3) before m_2.Z; defaultBits and the other
		// values pass unchanged.
		LiveSettingBottomSheetView(
			bottomSheetController, currentChatViewSize,
			onClickClose, onClickChatSizeSetting,
			onClickForceTerminate, showForceTerminateOption,
			composer, m_2.Z(changed or 1), defaultBits)
		return Unit
	}
}
