/*
 * Broadcast transform using AccessStateReducer with argument 22, the highest in this package, and
 * type 10. ExpectedlyEnded uses argument 8.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class UnExpectedEnded extends StateTransform {

    public static final UnExpectedEnded INSTANCE = new UnExpectedEnded(new AccessStateReducer(22), 10);

    public UnExpectedEnded(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The class is final and has no fields, so the instanceof check alone decides equality.
        return obj instanceof UnExpectedEnded;
    }

    @Override
    public int hashCode() {
        return 598302080;
    }

    @Override
    public String toString() {
        return "UnExpectedEnded";
    }
}
