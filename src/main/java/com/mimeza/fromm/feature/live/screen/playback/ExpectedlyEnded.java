/*
 * Singleton playback transform handing AccessStateReducer(27) and trigger value 11 to
 * StateTransform, with type-only equality.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ExpectedlyEnded extends StateTransform {
    /**
     * The shared instance. Building another with a different reducer would still compare equal to
     * it.
     */
    public static final ExpectedlyEnded INSTANCE = new ExpectedlyEnded(new AccessStateReducer(27), 11);

    public ExpectedlyEnded(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ExpectedlyEnded))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash is required here because every instance must hash the same under
        // type-only equality.
        return 739009842;
    }

    @Override
    public final String toString() {
        return "ExpectedlyEnded";
    }
}
