/*
 * Broadcast transform using AccessStateReducer with argument 20 and type 10. HideWillEnd builds
 * its reducer with argument 11.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowWillEnd extends StateTransform {

    public static final ShowWillEnd INSTANCE = new ShowWillEnd(new AccessStateReducer(20), 10);

    public ShowWillEnd(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality checks only the class, so any ShowWillEnd equals INSTANCE and shares its
        // constant hash.
        return obj instanceof ShowWillEnd;
    }

    @Override
    public int hashCode() {
        return 1772369443;
    }

    @Override
    public String toString() {
        return "ShowWillEnd";
    }
}
