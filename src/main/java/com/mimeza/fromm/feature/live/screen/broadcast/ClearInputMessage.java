/*
 * Broadcast-screen state transform whose reducer is an AccessStateReducer built with the argument
 * 6, tagged with type 10. Equality ignores both values.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ClearInputMessage extends StateTransform {

    /**
     * Each singleton transform in this package hands AccessStateReducer a different number from 6
     * up to 22, no two alike, and passes type 10 to StateTransform.
     */
    public static final ClearInputMessage INSTANCE = new ClearInputMessage(new AccessStateReducer(6), 10);

    public ClearInputMessage(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ClearInputMessage;
    }

    @Override
    public int hashCode() {
        return 1434610369;
    }

    @Override
    public String toString() {
        return "ClearInputMessage";
    }
}
