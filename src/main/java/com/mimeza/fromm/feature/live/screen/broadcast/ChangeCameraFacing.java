/*
 * Singleton broadcast transform whose only behaviour lives in the AccessStateReducer and trigger
 * value it hands to StateTransform.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangeCameraFacing extends StateTransform {
    /**
     * AccessStateReducer(2) sets it apart from the other broadcast singletons, which use 1 and 3
     * to 5. All of them pass 10.
     */
    public static final ChangeCameraFacing INSTANCE = new ChangeCameraFacing(new AccessStateReducer(2), 10);

    public ChangeCameraFacing(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Equality rests on type alone, which fits the constant hashCode below.
        if (!(o instanceof ChangeCameraFacing))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 258861848;
    }

    @Override
    public final String toString() {
        return "ChangeCameraFacing";
    }
}
