/*
 * Broadcast transform backed by AccessStateReducer with argument 16 and type 10. It differs from
 * DeleteMessageById, which carries an id and compares by it.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowDeleteDialog extends StateTransform {

    public static final ShowDeleteDialog INSTANCE = new ShowDeleteDialog(new AccessStateReducer(16), 10);

    public ShowDeleteDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // No fields are compared, so every instance equals INSTANCE, whatever reducer it was
        // given.
        return obj instanceof ShowDeleteDialog;
    }

    @Override
    public int hashCode() {
        return 1883209881;
    }

    @Override
    public String toString() {
        return "ShowDeleteDialog";
    }
}
