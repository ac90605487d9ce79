/*
 * Singleton playback transform built on PlaybackReducer(8), the highest argument used here, with
 * trigger value 11.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowMuteDialog extends StateTransform {
    /**
     * Callers use INSTANCE. A separately built ShowMuteDialog still equals it whatever reducer it
     * holds.
     */
    public static final ShowMuteDialog INSTANCE = new ShowMuteDialog(new PlaybackReducer(8), 11);

    public ShowMuteDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ShowMuteDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is constant, consistent with type-only equality.
        return 64375361;
    }

    @Override
    public final String toString() {
        return "ShowMuteDialog";
    }
}
