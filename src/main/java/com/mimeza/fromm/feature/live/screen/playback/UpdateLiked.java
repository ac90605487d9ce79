/*
 * UpdateLiked wraps an int count into a playback transform through r_2(count, 3) with kind 11;
 * equality and the hash depend on count alone.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.media3.exoplayer.r_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateLiked extends StateTransform {
    public final int count;
    public UpdateLiked(int count) {
        super(new r_2(count, 3), 11);
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateLiked)) return false;

        UpdateLiked that = (UpdateLiked) other;
        return this.count == that.count;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so UpdateLiked(5) hashes to 5 and a negative
        // count gives a negative hash.
        return Integer.hashCode(count);
    }

    @Override
    public String toString() {
        return "UpdateLiked(count=" + this.count + ")";
    }
}
