/*
 * Draws a white spinner with the buffering label beneath it, centred in whatever area the caller's
 * modifier allows.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.feature.live.R

/** Shown over the end image while the stream reconnects. */
@Composable
internal fun BufferingView(modifier: Modifier = Modifier) {
	// fillMaxSize follows the caller's modifier, so any size limit the caller sets still bounds
	// the box, which then centres its column in that space.
	Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
		Column(horizontalAlignment = Alignment.CenterHorizontally) {
			CircularProgressIndicator(color = Color.White)
			// The 12 dp top padding separates the label from the spinner above it.
			Text(text = stringResource(R.string.live_buffering), color = Color.White, modifier = Modifier.padding(top = 12.dp))
		}
	}
}
