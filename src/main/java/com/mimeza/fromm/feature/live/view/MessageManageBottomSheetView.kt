/*
 * Builds a bottom sheet that lists the message actions allowed by the caller's manage level,
 * followed by a confirm row. Each action is wrapped so that onClickConfirm runs before the action
 * itself. The rows come from a private helper that pairs an icon with a label.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.DefaultBottomSheet
import com.mimeza.fromm.feature.live.R

/** The sheet of a long-pressed message, with the actions its [messageManageLevel] allows, and confirm. */
@Composable
internal fun MessageManageBottomSheetView(
	bottomSheetController: BottomSheetController,
	messageManageLevel: MessageManageLevel,
	onClickConfirm: () -> Unit,
	onClickMute: () -> Unit,
	onClickBan: () -> Unit,
	onClickCopy: () -> Unit,
	onClickReport: () -> Unit,
	onClickDelete: () -> Unit,
) {
	// Every action closes the sheet first, as confirm does.
	fun then(action: () -> Unit): () -> Unit = { onClickConfirm(); action() }
	DefaultBottomSheet(bottomSheetController = bottomSheetController) {
		Spacer(Modifier.height(40.dp))
		// Mute and ban appear only for MASTER.
		if (messageManageLevel == MessageManageLevel.MASTER) {
			MessageManageItem(R.drawable.watch_ic_menu_mute, stringResource(R.string.watch_mute), then(onClickMute))
			MessageManageItem(R.drawable.watch_ic_menu_ban, stringResource(R.string.watch_ban), then(onClickBan))
		}
		// Copy has no condition, so every level, MINIMUM included, gets at least this row.
		MessageManageItem(R.drawable.watch_ic_menu_copy, stringResource(R.string.watch_copy), then(onClickCopy))
		// Report shows for MASTER and GUEST; e.g. MANAGER gets copy and delete but no report.
		if (messageManageLevel == MessageManageLevel.MASTER || messageManageLevel == MessageManageLevel.GUEST) {
			MessageManageItem(R.drawable.watch_ic_menu_report, stringResource(R.string.watch_report), then(onClickReport))
		}
		// Delete shows for MASTER and MANAGER only.
		if (messageManageLevel == MessageManageLevel.MASTER || messageManageLevel == MessageManageLevel.MANAGER) {
			MessageManageItem(R.drawable.watch_ic_menu_delete, stringResource(R.string.watch_delete), then(onClickDelete))
		}
		// The confirm row calls onClickConfirm alone, with no action after it.
		Text(text = stringResource(R.string.cmm_confirm), modifier = Modifier.fillMaxWidth().clickable(onClick = onClickConfirm).padding(24.dp, 16.dp))
	}
}

@Composable
private fun MessageManageItem(iconResId: Int, text: String, onClick: () -> Unit) {
	// The whole padded row takes the tap; the icon has no content description, so the label alone
	// describes the row.
	Row(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(24.dp, 12.dp), verticalAlignment = Alignment.CenterVertically) {
		Icon(painter = painterResource(iconResId), contentDescription = null, modifier = Modifier.size(24.dp))
		Text(text = text, modifier = Modifier.padding(start = 12.dp))
	}
}
