/*
 * Renders the live header row and, while Ongoing, keeps an elapsed-time counter measured from
 * startedAt. The counter is remembered state that a keyed effect rewrites once a second. The row
 * reads that state and formats it as hours, minutes and seconds, next to the participant and like
 * counts.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mimeza.fromm.feature.live.R
import kotlinx.coroutines.delay
import java.util.Date

/**
 * The live's top bar: host image, title, audience targets, participants, likes, the elapsed time
 * while Ongoing, and the close button (none when Hide).
 */
@Composable
internal fun HeaderView(
	modifier: Modifier = Modifier,
	profileUrl: String,
	title: String,
	target: String,
	participant: String,
	startedAt: Date,
	like: String,
	headerType: HeaderType,
	onClickClose: () -> Unit,
) {
	// Returning before remember means Hide composes nothing at all, and the remembered duration is
	// forgotten, so it starts again at zero when the header shows again.
	if (headerType == HeaderType.Hide) return
	var duration by remember { mutableLongStateOf(0L) }
	// Refreshes the elapsed time once per second while the live is ongoing.
	LaunchedEffect(headerType, startedAt) {
		// The loop tests the headerType captured by this effect run, which cannot change during
		// the run. A new headerType or startedAt restarts the effect instead, so for any type
		// other than Ongoing the loop never runs.
		while (headerType == HeaderType.Ongoing) {
			duration = Date().time - startedAt.time
			delay(1000L)
		}
	}
	Row(modifier = modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
		AsyncImage(model = profileUrl, contentDescription = null, modifier = Modifier.size(40.dp).clip(CircleShape))
		Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
			Text(text = title, color = Color.White, maxLines = 1)
			Text(text = target, color = Color.White)
			if (headerType == HeaderType.Ongoing) {
				// Negative durations, as from a startedAt in the future, clamp to zero; e.g.
				// 3725000 ms is 3725 s, shown as 01:02:05.
				val seconds = duration.coerceAtLeast(0L) / 1000
				Text(text = "%02d:%02d:%02d  %s %s  %s %s".format(seconds / 3600, seconds / 60 % 60, seconds % 60,
					stringResource(R.string.live_header_participants), participant, stringResource(R.string.live_header_likes), like), color = Color.White)
			}
		}
		// Because Hide has already returned, the close text shows for Ready, Ongoing and Close
		// alike.
		Text(
			text = stringResource(R.string.live_header_close),
			color = Color.White,
			modifier = Modifier.clickable(onClick = onClickClose)
		)
	}
}
