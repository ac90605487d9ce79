/*
 * Intent carrying the ChatViewSize chosen when the chat size dialog is confirmed.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.feature.live.view.ChatViewSize

data class OnClickChatSizeDialogConfirm(val chatViewSize: ChatViewSize) : BroadcastIntent
