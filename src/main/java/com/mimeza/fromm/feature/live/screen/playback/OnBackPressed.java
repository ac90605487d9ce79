/*
 * OnBackPressed is a playback action that carries no data and is reached through its shared
 * instance; equality tests only the type, and the fixed hash matches that.
 */
package com.mimeza.fromm.feature.live.screen.playback;

public final class OnBackPressed implements PlaybackAction2 {
    public static final OnBackPressed instance = new OnBackPressed();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OnBackPressed)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1370290277;
    }

    @Override
    public String toString() {
        return "OnBackPressed";
    }
}
