/*
 * Singleton broadcast transform passing AccessStateReducer(5) and trigger value 10 to
 * StateTransform, with type-only equality.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangeFreeze extends StateTransform {
    /**
     * The last of the five broadcast singletons, which take AccessStateReducer arguments 1 through
     * 5.
     */
    public static final ChangeFreeze INSTANCE = new ChangeFreeze(new AccessStateReducer(5), 10);

    public ChangeFreeze(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Every ChangeFreeze equals every other, so the constant hash below stays consistent.
        if (!(o instanceof ChangeFreeze))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 660657424;
    }

    @Override
    public final String toString() {
        return "ChangeFreeze";
    }
}
