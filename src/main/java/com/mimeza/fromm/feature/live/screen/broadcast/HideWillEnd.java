/*
 * Broadcast transform using AccessStateReducer with argument 11 and type 10. All instances compare
 * equal and hash to one constant.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class HideWillEnd extends StateTransform {

    /**
     * ShowWillEnd builds its reducer with argument 20, so the show and hide transforms hold
     * distinct reducer instances.
     */
    public static final HideWillEnd INSTANCE = new HideWillEnd(new AccessStateReducer(11), 10);

    public HideWillEnd(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof HideWillEnd;
    }

    @Override
    public int hashCode() {
        return 1263799358;
    }

    @Override
    public String toString() {
        return "HideWillEnd";
    }
}
