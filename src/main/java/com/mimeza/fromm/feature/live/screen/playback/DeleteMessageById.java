/*
 * Playback transform for one message id. The constructor gives StateTransform a MessageIdPayload
 * built from the id and 2 with trigger value 11, and keeps the id for value equality.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import payload.MessageIdPayload;

public final class DeleteMessageById extends StateTransform {
    public final long messageId;

    public DeleteMessageById(long messageId) {
        super(new MessageIdPayload(messageId, 2), 11);
        this.messageId = messageId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof DeleteMessageById))
            return false;
        DeleteMessageById other = (DeleteMessageById) o;
        return messageId == other.messageId;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so id 5 hashes to 5.
        return Long.hashCode(messageId);
    }

    @Override
    public final String toString() {
        // The text labels the field id rather than messageId, for example DeleteMessageById(id=5).
        StringBuilder builder = new StringBuilder("DeleteMessageById(id=");
        return builder.append(messageId).append(")").toString();
    }
}
