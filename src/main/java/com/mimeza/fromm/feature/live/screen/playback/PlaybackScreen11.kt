/*
 * Forwards the chosen ChatViewSize to the view model, wrapped in an OnClickChatSizeDialogConfirm
 * action, each time it is invoked.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.view.ChatViewSize

internal class PlaybackScreen11(private val viewModel: PlaybackViewModel) : (ChatViewSize) -> Unit {
    override operator fun invoke(chatViewSize: ChatViewSize) {
        viewModel.processAction(PlaybackEvent.OnClickChatSizeDialogConfirm(chatViewSize))
    }
}
