/*
 * Broadcast intent carrying the id of a deleted message. Equality and hash follow that long id, so
 * two intents for the same message match.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnMessageDeleted implements BroadcastIntent {
    public final long messageId;

    public OnMessageDeleted(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OnMessageDeleted) && this.messageId == ((OnMessageDeleted) obj).messageId;
    }

    @Override
    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits. For example, ids 1 and 4294967296 both hash
        // to 1, though they are not equal.
        return Long.hashCode(this.messageId);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("OnMessageDeleted(messageId=");
        return builder.append(this.messageId).append(")").toString();
    }
}
