/*
 * Suspending block that collects the LiveStream flow until it ends, handing each value to an X0_2
 * collector made from the view model and 5.
 */
package com.mimeza.fromm.feature.live.screen.playback

import androidx.compose.ui.platform.X0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import app.chat.model.LiveStream

class CollectLiveStreamBlock(
    private val stream: Flow<LiveStream>,
    private val viewModel: PlaybackViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        stream.collect(X0_2(viewModel, 5))
    }
}
