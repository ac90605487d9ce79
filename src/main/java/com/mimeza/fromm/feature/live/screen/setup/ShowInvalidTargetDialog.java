package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackReducer;

/**
 * A setup-screen transform that builds its reducer from the playback package's PlaybackReducer,
 * with kind 12 rather than 11.
 */
public final class ShowInvalidTargetDialog extends StateTransform {
    public static final ShowInvalidTargetDialog instance = new ShowInvalidTargetDialog(new PlaybackReducer(14), 12);
    public ShowInvalidTargetDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowInvalidTargetDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Constant hash, matching equals, which treats every instance of this type alike.
        return 829903666;
    }

    @Override
    public String toString() {
        return "ShowInvalidTargetDialog";
    }
}
