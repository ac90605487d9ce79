/*
 * Broadcast transform using AccessStateReducer with argument 17 and type 10. Equality and hashing
 * ignore the constructor arguments.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowMuteDialog extends StateTransform {

    /**
     * The constructor is public, yet another instance built with a different reducer would still
     * compare equal to this one.
     */
    public static final ShowMuteDialog INSTANCE = new ShowMuteDialog(new AccessStateReducer(17), 10);

    public ShowMuteDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowMuteDialog;
    }

    @Override
    public int hashCode() {
        return -812549113;
    }

    @Override
    public String toString() {
        return "ShowMuteDialog";
    }
}
