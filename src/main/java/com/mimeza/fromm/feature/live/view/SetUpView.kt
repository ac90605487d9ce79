/*
 * Setup screens for starting a live. One draws a black page with the host's avatar and nickname,
 * then the title and the audience as tappable rows, a notice and a start button. The other draws
 * the audience sheet as a list of check boxes. Both only draw their parameters and report taps, so
 * the caller holds the draft audience and opens, confirms or closes the sheets.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mimeza.fromm.common.compose.components.bottomsheet.BottomSheetController
import com.mimeza.fromm.common.compose.components.bottomsheet.DefaultBottomSheet
import com.mimeza.fromm.domain.live.models.RoomInfo
import com.mimeza.fromm.feature.live.R
import com.mimeza.fromm.feature.live.screen.setup.TargetNameProvider

/** The setup page: the host, the title and the audience (each opens its sheet) and the start button. */
@Composable
internal fun SetUpView(
	permissionNotification: String,
	profileUrl: String,
	nickname: String,
	targetList: String,
	liveTitle: String,
	toggleTargetSheet: () -> Unit,
	finishSetUp: () -> Unit,
	toggleTitleSheet: () -> Unit,
) {
	Column(modifier = Modifier.fillMaxSize().background(Color.Black).padding(24.dp)) {
		Row(verticalAlignment = Alignment.CenterVertically) {
			// The avatar loads from profileUrl and is clipped to a 40dp circle. With no content
			// description, accessibility services treat it as decorative.
			AsyncImage(model = profileUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
			Text(text = nickname, color = Color.White, modifier = Modifier.padding(start = 12.dp))
		}
		// The title and audience rows show whatever text the caller passes, with no placeholder.
		// Tapping them calls the matching toggle callback.
		Text(text = liveTitle, color = Color.White, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable(onClick = toggleTitleSheet))
		Text(text = targetList, color = Color.White, modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp).clickable(onClick = toggleTargetSheet))
		Text(text = permissionNotification, color = Color.Gray, modifier = Modifier.padding(vertical = 16.dp))
		// Start is plain clickable text with no enabled state, so whether setup can finish is left
		// to finishSetUp.
		Text(text = stringResource(R.string.setUpScreen_startButton), color = Color.White, modifier = Modifier.clickable(onClick = finishSetUp))
	}
}

/** The audience sheet: one check box per target the channel allows, drafted until confirmed. */
@Composable
internal fun TargetBottomSheetView(
	bottomSheetController: BottomSheetController,
	editedTargets: List<RoomInfo.Target>,
	liveAccessible: List<RoomInfo.Target>,
	onClickTarget: (RoomInfo.Target) -> Unit,
	onClickConfirm: () -> Unit,
	onClickClose: () -> Unit,
) {
	// The name lookup is built from the current context and called like a function on each target
	// to get its label.
	val targetName = TargetNameProvider(LocalContext.current)
	DefaultBottomSheet(bottomSheetController = bottomSheetController) {
		Text(text = stringResource(R.string.live_header_close), modifier = Modifier.padding(16.dp).clickable(onClick = onClickClose))
		// Rows come only from liveAccessible, so a target in editedTargets that isn't accessible
		// gets no row.
		liveAccessible.forEach { target ->
			Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth().clickable { onClickTarget(target) }) {
				// A box is checked when the target equals one in editedTargets. Both the row and
				// the box call onClickTarget, so the caller toggles the draft.
				Checkbox(checked = target in editedTargets, onCheckedChange = { onClickTarget(target) })
				Text(text = targetName(target))
			}
		}
		// Confirm calls onClickConfirm and close calls onClickClose; what happens to the draft on
		// each is up to the caller.
		Text(text = stringResource(R.string.dialog_live_target_limit_ok), modifier = Modifier.padding(16.dp).clickable(onClick = onClickConfirm))
	}
}
