/*
 * On entering composition, reports PlaybackResumed to the view model, then launches
 * PlaybackAnimationCompletion for at most one animatable.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.airbnb.lottie.compose.c_2
import com.airbnb.lottie.compose.f_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Notifies the view model, then restarts the first animation that is not playing.
 */
@Composable
fun PlaybackAnimationsEffect(
    viewModel: PlaybackViewModel,
    animatables: List<c_2>,
    composableLifecycle: CoroutineScope,
    lottieCompositionDelegate: f_2
) {
    fun onResume() = viewModel.processAction(PlaybackResumed)

    LaunchedEffect(Unit) {
        onResume()

        // Scans in list order, and the return stops after the first entry whose value is false, so
        // later entries are not started here.
        animatables.forEachIndexed { index, animatable ->
            if (!(animatable.a.value as Boolean)) {
                // Uses the passed scope, so this job is not cancelled along with this effect.
                composableLifecycle.launch {
                    PlaybackAnimationCompletion(
                        animatables,
                        index,
                        lottieCompositionDelegate
                    )
                }
                return@LaunchedEffect
            }
        }
    }
}
