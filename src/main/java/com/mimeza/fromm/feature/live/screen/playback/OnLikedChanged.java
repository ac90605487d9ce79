/*
 * Playback action holding a like count. Unlike UpdateLiked, it passes nothing to a superclass;
 * equality, hash and text all come from the count.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.compose.foundation.text.h_2;

public final class OnLikedChanged implements PlaybackAction2 {
    public final int count;

    public OnLikedChanged(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OnLikedChanged))
            return false;
        OnLikedChanged other = (OnLikedChanged) o;
        // Two instances are equal exactly when their counts match, so OnLikedChanged(3) equals
        // another OnLikedChanged(3).
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // The hash is the count itself, for example 3.
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return h_2.o(new StringBuilder("OnLikedChanged(count="), count, ")");
    }
}
