/*
 * State transform for a like count. The constructor passes StateTransform an r_2 built from the
 * count and 2 with trigger value 10, and keeps the count for value equality.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import androidx.compose.foundation.text.h_2;
import androidx.media3.exoplayer.r_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateLiked extends StateTransform {
    public final int count;

    public UpdateLiked(int count) {
        super(new r_2(count, 2), 10);
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UpdateLiked))
            return false;
        UpdateLiked other = (UpdateLiked) o;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the count itself, so a count of 42 hashes to 42.
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return h_2.o(new StringBuilder("UpdateLiked(count="), count, ")");
    }
}
