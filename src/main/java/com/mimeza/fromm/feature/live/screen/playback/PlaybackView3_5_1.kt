/*
 * Sends the CreateLiveRoomFailure action through the onAction callback when invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

class PlaybackView3_5_1(
    private val onAction: (action: Any?) -> Unit,
) : Function0<Unit> {
     override fun invoke() {
        onAction(CreateLiveRoomFailure)
    }
}
