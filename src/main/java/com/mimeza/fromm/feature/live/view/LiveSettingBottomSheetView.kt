/*
 * Fills a default bottom sheet with a title row, then tappable setting rows built by the private
 * row helper from a title and an optional trailing value. The chat size row shows the label of the
 * current size. The force-terminate row appears only when the caller passes
 * showForceTerminateOption.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.DefaultBottomSheet
import com.mimeza.fromm.feature.live.R

/** The broadcast's setting sheet: chat size (with the current one) and, on air, force termination. */
@Composable
internal fun LiveSettingBottomSheetView(
	bottomSheetController: BottomSheetController,
	currentChatViewSize: ChatViewSize,
	onClickClose: () -> Unit,
	onClickChatSizeSetting: () -> Unit,
	onClickForceTerminate: () -> Unit,
	showForceTerminateOption: Boolean,
) {
	DefaultBottomSheet(bottomSheetController = bottomSheetController) {
		Row(modifier = Modifier.fillMaxWidth().padding(24.dp, 24.dp, 24.dp, 16.dp)) {
			Text(text = stringResource(R.string.live_setting_bottom_sheet_title), modifier = Modifier.weight(1f))
			Text(text = stringResource(R.string.live_header_close), modifier = Modifier.clickable(onClick = onClickClose))
		}
		// The when covers all three ChatViewSize values without an else, so adding a size will not
		// compile until it gets a label here.
		LiveSettingItem(onClickChatSizeSetting, stringResource(R.string.live_setting_bottom_sheet_option_title), stringResource(
			when (currentChatViewSize) {
				ChatViewSize.SMALL -> R.string.chat_size_option_small
				ChatViewSize.MEDIUM -> R.string.chat_size_option_medium
				ChatViewSize.LARGE -> R.string.chat_size_option_large
			}
		))
		if (showForceTerminateOption) {
			// Null content leaves this row without a trailing value.
			LiveSettingItem(onClickForceTerminate, stringResource(R.string.live_setting_bottom_sheet_force_terminate_option), null)
		}
	}
}

@Composable
private fun LiveSettingItem(onClick: () -> Unit, title: String, content: String?) {
	// clickable comes before padding, so the whole padded row takes the tap, not just the text.
	Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp, 16.dp)) {
		Text(text = title, modifier = Modifier.weight(1f))
		if (content != null) Text(text = content)
	}
}
