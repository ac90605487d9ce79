/*
 * Singleton playback transform that passes PlaybackReducer(0) and trigger value 11 to
 * StateTransform, and compares instances by type alone.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideWillEndView extends StateTransform {
    /**
     * PlaybackReducer arguments run from 0 here through 8 for the Show singletons in this package.
     */
    public static final HideWillEndView INSTANCE = new HideWillEndView(new PlaybackReducer(0), 11);

    public HideWillEndView(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Type is the only check, so the constant hash below stays consistent with equality.
        if (!(o instanceof HideWillEndView))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -2108332791;
    }

    @Override
    public final String toString() {
        return "HideWillEndView";
    }
}
