package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackReducer;

/**
 * A setup-screen transform whose reducer comes from the playback package's PlaybackReducer, with
 * kind 12.
 */
public final class HideDialog extends StateTransform {
    public static final HideDialog instance = new HideDialog(new PlaybackReducer(13), 12);
    public HideDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof HideDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash keeps equal instances hashing alike, because equals ignores the reducer and
        // kind.
        return -389725397;
    }

    @Override
    public String toString() {
        return "HideDialog";
    }
}
