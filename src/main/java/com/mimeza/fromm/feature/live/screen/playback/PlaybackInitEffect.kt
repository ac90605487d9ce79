/*
 * Sends PlaybackPaused to the view model once when this composable enters composition.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun PlaybackInitEffect(
    viewModel: PlaybackViewModel
) {
    fun onPause() = viewModel.processAction(PlaybackPaused)

    LaunchedEffect(null) {
        onPause()
    }
}
