/*
 * Builds a broadcast transform on AccessStateReducer with argument 9 and type 10. Equals, hashCode
 * and toString ignore both constructor values.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class HideBuffering extends StateTransform {

    /**
     * The argument 9 here is separate from the type 9 used by the access-screen transforms; the
     * two numbers go to different constructors.
     */
    public static final HideBuffering INSTANCE = new HideBuffering(new AccessStateReducer(9), 10);

    public HideBuffering(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HideBuffering;
    }

    @Override
    public int hashCode() {
        return 898981623;
    }

    @Override
    public String toString() {
        return "HideBuffering";
    }
}
