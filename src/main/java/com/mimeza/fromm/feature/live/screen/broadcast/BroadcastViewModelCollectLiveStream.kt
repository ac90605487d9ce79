package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.ui.platform.X0_2
import kotlinx.coroutines.flow.Flow

/** Collects [stream] into the view model's stream collector. */
suspend fun BroadcastViewModel.collectLiveStream(stream: Flow<Any?>) {
    // Suspends until the stream completes. Each emitted value goes to the collector built from
    // this view model.
    stream.collect(X0_2(this, 4))
}
