/*
 * Playback action holding a message id as plain data. Equality, hashing and text depend only on
 * that id.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class OnMessageDeleted implements PlaybackAction2 {
    public final long messageId;

    public OnMessageDeleted(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OnMessageDeleted))
            return false;
        OnMessageDeleted other = (OnMessageDeleted) o;
        // Equal exactly when the ids match. Unlike DeleteMessageById, the text labels the field
        // messageId.
        return messageId == other.messageId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high and low halves, so id 7 hashes to 7.
        return Long.hashCode(messageId);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OnMessageDeleted(messageId=");
        return builder.append(messageId).append(")").toString();
    }
}
