package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.core.architecture.mvi.MviState;

/**
 * The viewer's like tap: a PlaybackAction, not a PlaybackEvent or PlaybackEffect. All instances compare equal,
 * with a fixed hash.
 */
public final class ProcessReaction implements PlaybackAction {
    public static final ProcessReaction instance = new ProcessReaction();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcessReaction)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 2034915164;
    }

    @Override
    public String toString() {
        return "ProcessReaction";
    }
}
