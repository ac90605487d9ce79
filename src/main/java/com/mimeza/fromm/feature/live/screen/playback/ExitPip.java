/*
 * Singleton playback transform built on AccessStateReducer(26) with trigger value 11. Instances
 * compare by type only.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ExitPip extends StateTransform {
    /**
     * Callers share this one instance, and EnterPip holds 25.
     */
    public static final ExitPip INSTANCE = new ExitPip(new AccessStateReducer(26), 11);

    public ExitPip(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ExitPip))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant because all ExitPip objects are equal.
        return -1501594026;
    }

    @Override
    public final String toString() {
        return "ExitPip";
    }
}
