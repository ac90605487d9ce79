/*
 * Singleton playback transform built with AccessStateReducer(29) and trigger value 11. Instances
 * are compared by type only.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class HideLoadingSpinner extends StateTransform {
    /**
     * 29 is the highest AccessStateReducer argument among the playback singletons here.
     * ShowLoadingSpinner uses PlaybackReducer(7) instead.
     */
    public static final HideLoadingSpinner INSTANCE = new HideLoadingSpinner(new AccessStateReducer(29), 11);

    public HideLoadingSpinner(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Any HideLoadingSpinner equals any other, whatever reducer it was built with.
        if (!(o instanceof HideLoadingSpinner))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -173541310;
    }

    @Override
    public final String toString() {
        return "HideLoadingSpinner";
    }
}
