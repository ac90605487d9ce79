/*
 * Singleton playback transform passing PlaybackReducer(4) and trigger value 11 to StateTransform,
 * with type-only equality.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowDeleteDialog extends StateTransform {
    /**
     * Callers use INSTANCE. Any other ShowDeleteDialog compares equal to it whatever its reducer.
     */
    public static final ShowDeleteDialog INSTANCE = new ShowDeleteDialog(new PlaybackReducer(4), 11);

    public ShowDeleteDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ShowDeleteDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash matches the rule that all instances are equal.
        return -1500927917;
    }

    @Override
    public final String toString() {
        return "ShowDeleteDialog";
    }
}
