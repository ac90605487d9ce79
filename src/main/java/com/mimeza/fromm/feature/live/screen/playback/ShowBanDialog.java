/*
 * Singleton playback transform passing PlaybackReducer(1) and trigger value 11 to StateTransform,
 * with type-only equality.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowBanDialog extends StateTransform {
    /**
     * The shared instance. ShowBannedView, the next singleton, uses PlaybackReducer(2).
     */
    public static final ShowBanDialog INSTANCE = new ShowBanDialog(new PlaybackReducer(1), 11);

    public ShowBanDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // No fields are compared, so every ShowBanDialog equals INSTANCE.
        if (!(o instanceof ShowBanDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1098148023;
    }

    @Override
    public final String toString() {
        return "ShowBanDialog";
    }
}
