/*
 * Lays out right-aligned, tappable text options in a column whose content depends on optionType
 * and hide. NONE draws nothing, and while hidden only the show option remains. Otherwise
 * microphone, camera and flip appear, and ON_AIR adds freeze, more and hide.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.R

/**
 * The live's side options: microphone, camera and flip before and during the live; chat freeze and
 * more (the setting sheet) on air. Hidden while [hide]; the screen toggle shows them again.
 */
@Composable
internal fun OptionView(
	modifier: Modifier = Modifier,
	optionType: OptionType,
	hide: Boolean,
	isMicOn: Boolean,
	isCameraOn: Boolean,
	isFreezeOn: Boolean,
	onClickAudio: () -> Unit,
	onClickCamera: () -> Unit,
	onClickSwitch: () -> Unit,
	onClickFreeze: () -> Unit,
	onClickMore: () -> Unit,
	onClickPip: () -> Unit,
	onClickHidden: () -> Unit,
) {
	// Returning before the column means NONE takes no space at all.
	if (optionType == OptionType.NONE) return
	Column(modifier = modifier, horizontalAlignment = Alignment.End, verticalArrangement = Arrangement.spacedBy(8.dp)) {
		// hide is checked before the type, so READY and both STREAMING types also show only the
		// show option while hidden.
		if (hide) {
			OptionText(stringResource(R.string.live_option_show), onClickHidden)
			// return@Column ends only the column's content lambda, which skips the remaining
			// options.
			return@Column
		}
		OptionText(stringResource(if (isMicOn) R.string.live_option_mic_on else R.string.live_option_mic_off), onClickAudio)
		OptionText(stringResource(if (isCameraOn) R.string.live_option_camera_on else R.string.live_option_camera_off), onClickCamera)
		OptionText(stringResource(R.string.live_option_flip), onClickSwitch)
		// Only ON_AIR adds these options; READY, STREAMING_NORMAL and STREAMING_PIP stop after
		// flip.
		if (optionType == OptionType.ON_AIR) {
			OptionText(stringResource(if (isFreezeOn) R.string.live_option_unfreeze else R.string.live_option_freeze), onClickFreeze)
			OptionText(stringResource(R.string.live_option_more), onClickMore)
			OptionText(stringResource(R.string.live_option_hide), onClickHidden)
		}
	}
}

@Composable
private fun OptionText(text: String, onClick: () -> Unit) {
	// Padding after clickable puts the 8 dp margin inside the tap area.
	Text(text = text, color = Color.White, modifier = Modifier.clickable(onClick = onClick).padding(8.dp))
}
