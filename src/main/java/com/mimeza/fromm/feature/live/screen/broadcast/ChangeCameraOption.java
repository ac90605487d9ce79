/*
 * Singleton state transform that gives StateTransform an AccessStateReducer(3) and the broadcast
 * trigger value 10.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangeCameraOption extends StateTransform {
    /**
     * Shared instance. A second ChangeCameraOption would behave as equal to it whatever reducer it
     * was given.
     */
    public static final ChangeCameraOption INSTANCE = new ChangeCameraOption(new AccessStateReducer(3), 10);

    public ChangeCameraOption(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChangeCameraOption))
            return false;
        return true;
    }

    /**
     * A fixed hash keeps hashing consistent with type-only equality, since every instance must
     * hash alike.
     */
    @Override
    public final int hashCode() {
        return 530883507;
    }

    @Override
    public final String toString() {
        return "ChangeCameraOption";
    }
}
