/*
 * Broadcast state transform backed by AccessStateReducer with argument 7 and type 10. Like its
 * siblings, it compares equal to any instance of its own class.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ConnectingBroadcast extends StateTransform {

    /**
     * The number 7 is the only thing that sets this reducer apart from those of the other
     * broadcast transforms, which pass 6 to 22.
     */
    public static final ConnectingBroadcast INSTANCE = new ConnectingBroadcast(new AccessStateReducer(7), 10);

    public ConnectingBroadcast(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ConnectingBroadcast;
    }

    @Override
    public int hashCode() {
        return -744662496;
    }

    @Override
    public String toString() {
        return "ConnectingBroadcast";
    }
}
