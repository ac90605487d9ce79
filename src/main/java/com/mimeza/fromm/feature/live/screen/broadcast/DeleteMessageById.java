/*
 * Carries a message id and passes a MessageIdPayload built from that id as its reducer, with type
 * 10. Unlike the singleton transforms, it compares by id.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import payload.MessageIdPayload;

public final class DeleteMessageById extends StateTransform {
    public final long id;

    public DeleteMessageById(long id) {
        // The id goes both into the payload, together with the extra argument 1, and into the
        // public field that equals and hashCode use.
        super(new MessageIdPayload(id, 1), 10);
        this.id = id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof DeleteMessageById) && this.id == ((DeleteMessageById) obj).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "DeleteMessageById(id=" + this.id + ")";
    }
}
