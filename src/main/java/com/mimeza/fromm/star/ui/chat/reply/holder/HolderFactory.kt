/*
 * Forwards each ChatReplyHolderListener callback to one ChatReplyViewModel handler: onClickReply
 * to delete, onLongClickReply to copy with only the message text, onClickProfile to report and
 * onClickMore to translate, each of the others passing the whole ReceivedTextMessage.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import app.chat.model3.ReceivedTextMessage
import com.mimeza.fromm.star.ui.chat.reply.ChatReplyViewModel
import recycler.HolderEvent

class HolderFactory(
    private val viewModel: ChatReplyViewModel
) : HolderEvent, ChatReplyHolderListener {
    override fun onClickReply(item: ReceivedTextMessage) {
        viewModel.onMessageDeleteClicked(item)
    }

    override fun onLongClickReply(item: ReceivedTextMessage) {
        viewModel.onMessageCopyClicked(item.message)
    }

    override fun onClickProfile(item: ReceivedTextMessage) {
        viewModel.onMessageReportClicked(item)
    }

    override fun onClickMore(item: ReceivedTextMessage) {
        viewModel.onTranslateClicked(item)
    }
}
