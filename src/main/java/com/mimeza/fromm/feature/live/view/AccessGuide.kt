package com.mimeza.fromm.feature.live.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.mimeza.fromm.feature.live.R

/** What the live header's trailing button shows: Ready and Ongoing before and during the live. */
enum class HeaderType { Ready, Ongoing, Close, Hide }

/** The host's profile image over the guide text, in the middle of the screen. */
@Composable
internal fun AccessGuide(profileUrl: String, text: String) {
	Column(
		modifier = Modifier.fillMaxSize(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		AsyncImage(model = profileUrl, contentDescription = null, modifier = Modifier.size(80.dp).clip(CircleShape))
		Text(text = text, color = Color.White, textAlign = TextAlign.Center, modifier = Modifier.padding(24.dp))
	}
}

/** The top bar: one trailing text button, Hide or Close, that fires [actionCallback]. */
@Composable
internal fun AppBar(trailing: HeaderType, actionCallback: () -> Unit) {
	Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.CenterEnd) {
		Text(
			text = stringResource(if (trailing == HeaderType.Hide) R.string.live_header_hide else R.string.live_header_close),
			color = Color.White,
			modifier = Modifier.clickable(onClick = actionCallback),
		)
	}
}
