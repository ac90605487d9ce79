/*
 * Wraps the chosen ChatViewSize in OnClickChatSizeDialogConfirm and passes it to the view model's
 * handleAction.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import com.mimeza.fromm.feature.live.view.ChatViewSize

internal class BroadcastScreenLambda19(private val viewModel: BroadcastViewModel) : (ChatViewSize) -> Unit {
    override fun invoke(it: ChatViewSize) {
        viewModel.handleAction(OnClickChatSizeDialogConfirm(it))
    }
}
