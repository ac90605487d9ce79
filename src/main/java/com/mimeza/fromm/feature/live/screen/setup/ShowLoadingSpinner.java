package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackReducer;

/**
 * A setup-screen transform backed by the playback package's PlaybackReducer with kind 12. Equality
 * ignores both arguments.
 */
public final class ShowLoadingSpinner extends StateTransform {
    public static final ShowLoadingSpinner instance = new ShowLoadingSpinner(new PlaybackReducer(15), 12);
    public ShowLoadingSpinner(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowLoadingSpinner)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal instances consistent, because any two instances are equal.
        return 1391942299;
    }

    @Override
    public String toString() {
        return "ShowLoadingSpinner";
    }
}
