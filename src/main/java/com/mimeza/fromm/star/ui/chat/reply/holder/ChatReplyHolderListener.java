package com.mimeza.fromm.star.ui.chat.reply.holder;

import recycler.HolderEvent;
import app.chat.model3.ReceivedTextMessage;

/**
 * Every callback is passed the ReceivedTextMessage the user acted on.
 */
public interface ChatReplyHolderListener extends HolderEvent {
    void onClickMore(ReceivedTextMessage message);

    void onClickProfile(ReceivedTextMessage message);

    void onClickReply(ReceivedTextMessage message);

    void onLongClickReply(ReceivedTextMessage message);
}
