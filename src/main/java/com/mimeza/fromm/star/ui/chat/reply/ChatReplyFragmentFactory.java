/*
 * Holds the ChatReplyFragment it is created with and implements v2.i without overriding any
 * method.
 */
package com.mimeza.fromm.star.ui.chat.reply;

public final class ChatReplyFragmentFactory implements v2.i {
    public final ChatReplyFragment fragment;

    public ChatReplyFragmentFactory(ChatReplyFragment fragment) {
        this.fragment = fragment;
    }
}
