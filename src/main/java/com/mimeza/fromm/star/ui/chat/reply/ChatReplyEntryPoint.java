/*
 * Empty interface that Hilt_ChatReplyFragment casts its component object to on attach.
 */
package com.mimeza.fromm.star.ui.chat.reply;

public interface ChatReplyEntryPoint {
}
