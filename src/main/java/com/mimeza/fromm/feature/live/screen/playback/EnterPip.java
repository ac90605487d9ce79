/*
 * Singleton playback transform passing AccessStateReducer(25) and trigger value 11 to
 * StateTransform. Equality and hashing ignore the constructor arguments.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class EnterPip extends StateTransform {
    /**
     * The shared instance. Its neighbour ExitPip uses 26.
     */
    public static final EnterPip INSTANCE = new EnterPip(new AccessStateReducer(25), 11);

    public EnterPip(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Only the type is checked, so any EnterPip equals any other.
        if (!(o instanceof EnterPip))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 712179842;
    }

    @Override
    public final String toString() {
        return "EnterPip";
    }
}
