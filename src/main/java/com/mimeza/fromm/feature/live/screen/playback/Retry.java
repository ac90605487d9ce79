/*
 * Retry is a playback event with no fields, so every instance equals every other.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class Retry implements PlaybackEvent {

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Retry)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(10000L) folds the high half into the low half, which gives 10000, the same
        // delay that toString shows.
        return Long.hashCode(10000L);
    }

    @Override
    public String toString() {
        return "Retry(delay=10000)";
    }
}
