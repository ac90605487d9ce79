/*
 * Shares the shape of the other flag transforms in this package, here with p_2 given 11 and the
 * flag; the flag is kept in canAutoScrollBottom and alone decides equality, the hash and the
 * string form.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.media3.exoplayer.p_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateIsScrollBottom extends StateTransform {
    public final boolean canAutoScrollBottom;
    public UpdateIsScrollBottom(boolean canAutoScrollBottom) {
        // The same flag value goes to p_2 and to the final field set below, so the reducer and the
        // field hold the value the caller passed.
        super(new p_2(11, canAutoScrollBottom), 11);
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateIsScrollBottom)) return false;

        UpdateIsScrollBottom that = (UpdateIsScrollBottom) other;
        return this.canAutoScrollBottom == that.canAutoScrollBottom;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(canAutoScrollBottom);
    }

    @Override
    public String toString() {
        return "UpdateIsScrollBottom(canAutoScrollBottom=" + this.canAutoScrollBottom + ")";
    }
}
