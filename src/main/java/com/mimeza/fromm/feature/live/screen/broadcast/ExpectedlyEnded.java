/*
 * Singleton-style broadcast transform whose reducer is AccessStateReducer with argument 8 and
 * whose type is 10. Every instance equals every other.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ExpectedlyEnded extends StateTransform {

    public static final ExpectedlyEnded INSTANCE = new ExpectedlyEnded(new AccessStateReducer(8), 10);

    public ExpectedlyEnded(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the class is checked, so a differently built instance still matches INSTANCE, for
        // example as a key in a set or map.
        return obj instanceof ExpectedlyEnded;
    }

    @Override
    public int hashCode() {
        return -675845076;
    }

    @Override
    public String toString() {
        return "ExpectedlyEnded";
    }
}
