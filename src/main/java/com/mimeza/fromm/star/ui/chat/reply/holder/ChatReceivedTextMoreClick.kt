/*
 * Passes the captured message to onClickMore on the holder's listener, which must be a
 * ChatReplyHolderListener or the cast throws.
 */
package com.mimeza.fromm.star.ui.chat.reply.holder

import android.view.View
import app.chat.model3.ReceivedTextMessage

internal class ChatReceivedTextMoreClick(
    private val holder: ReplyStatusHolderSpec,
    private val item: ReceivedTextMessage) : (View) -> Unit {

    override fun invoke(v: View) {
        (holder.listener as ChatReplyHolderListener).onClickMore(item)
    }
}
