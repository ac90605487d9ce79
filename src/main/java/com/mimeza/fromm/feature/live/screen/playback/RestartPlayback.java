/*
 * Playback action with no fields. The 10000 delay appears only in its text and hash, and every
 * instance equals every other.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class RestartPlayback implements PlaybackAction2 {
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof RestartPlayback))
            return false;
        ((RestartPlayback) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(10000L) is 10000, since the upper 32 bits are zero.
        return Long.hashCode(10000L);
    }

    @Override
    public final String toString() {
        return "RestartPlayback(delay=10000)";
    }
}
