/*
 * Singleton playback transform built on PlaybackReducer(2) with trigger value 11. Instances
 * compare by type alone.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowBannedView extends StateTransform {
    /**
     * Callers share this instance. A copy built with another reducer would still compare equal.
     */
    public static final ShowBannedView INSTANCE = new ShowBannedView(new PlaybackReducer(2), 11);

    public ShowBannedView(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ShowBannedView))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant, as every instance must hash alike.
        return -1809107869;
    }

    @Override
    public final String toString() {
        return "ShowBannedView";
    }
}
