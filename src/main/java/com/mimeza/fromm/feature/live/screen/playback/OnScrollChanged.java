/*
 * Playback action carrying the auto-scroll flag as plain data. It builds no transform, unlike
 * UpdateIsScrollBottom, which takes the same flag.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.room.util.a_2;

public final class OnScrollChanged implements PlaybackAction2 {
    public final boolean canAutoScrollBottom;

    public OnScrollChanged(boolean canAutoScrollBottom) {
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OnScrollChanged))
            return false;
        OnScrollChanged other = (OnScrollChanged) o;
        // Equal exactly when the flags match, so there are only two distinct values, true and
        // false.
        return canAutoScrollBottom == other.canAutoScrollBottom;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(canAutoScrollBottom);
    }

    @Override
    public final String toString() {
        return a_2.l(new StringBuilder("OnScrollChanged(canAutoScrollBottom="), canAutoScrollBottom, ")");
    }
}
