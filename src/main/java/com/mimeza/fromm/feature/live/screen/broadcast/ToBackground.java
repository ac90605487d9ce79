/*
 * Builds a broadcast transform on AccessStateReducer with argument 21 and type 10. Equality,
 * hashing and text depend only on the class.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ToBackground extends StateTransform {

    /**
     * Unlike the intents in this package, this is a StateTransform, so it carries a reducer rather
     * than plain data.
     */
    public static final ToBackground INSTANCE = new ToBackground(new AccessStateReducer(21), 10);

    public ToBackground(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ToBackground;
    }

    @Override
    public int hashCode() {
        return 1984217266;
    }

    @Override
    public String toString() {
        return "ToBackground";
    }
}
