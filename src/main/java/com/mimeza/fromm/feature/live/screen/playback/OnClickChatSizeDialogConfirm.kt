/*
 * PlaybackAction2 that carries the ChatViewSize confirmed in the chat size dialog.
 */
package com.mimeza.fromm.feature.live.screen.playback

import com.mimeza.fromm.feature.live.view.ChatViewSize

data class OnClickChatSizeDialogConfirm(
    val chatViewSize: ChatViewSize,
) : PlaybackAction2
