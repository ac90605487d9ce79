/*
 * Singleton playback transform handing AccessStateReducer(24) and trigger value 11 to
 * StateTransform.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ClearInputMessage extends StateTransform {
    public static final ClearInputMessage INSTANCE = new ClearInputMessage(new AccessStateReducer(24), 11);

    public ClearInputMessage(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // No fields are compared, so a ClearInputMessage built with any other reducer still equals
        // INSTANCE.
        if (!(o instanceof ClearInputMessage))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash keeps hashing consistent with the rule that all instances are equal.
        return -394446265;
    }

    @Override
    public final String toString() {
        return "ClearInputMessage";
    }
}
