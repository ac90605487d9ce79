/*
 * Singleton playback transform passing AccessStateReducer(28) and trigger value 11 to
 * StateTransform.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class HideDialog extends StateTransform {
    /**
     * Callers use INSTANCE. The reducer argument 28 sets it apart from the other playback
     * singletons.
     */
    public static final HideDialog INSTANCE = new HideDialog(new AccessStateReducer(28), 11);

    public HideDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // No fields are compared, so every HideDialog is equal and the constant hash below stays
        // consistent.
        if (!(o instanceof HideDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -2046427827;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }
}
