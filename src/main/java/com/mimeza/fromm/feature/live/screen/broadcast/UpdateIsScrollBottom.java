/*
 * State transform carrying one flag. The constructor gives StateTransform a p_2 built from 9 and
 * the flag, plus the trigger value 10, and keeps the flag for equality, hashing and text.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import androidx.media3.exoplayer.p_2;
import androidx.room.util.a_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateIsScrollBottom extends StateTransform {
    /**
     * Copied from the constructor argument, so it always matches the flag handed to p_2.
     */
    public final boolean canAutoScrollBottom;

    public UpdateIsScrollBottom(boolean canAutoScrollBottom) {
        super(new p_2(9, canAutoScrollBottom), 10);
        this.canAutoScrollBottom = canAutoScrollBottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof UpdateIsScrollBottom))
            return false;
        UpdateIsScrollBottom other = (UpdateIsScrollBottom) o;
        // Instances are equal exactly when their flags match, which gives two equality classes,
        // true and false.
        return canAutoScrollBottom == other.canAutoScrollBottom;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(canAutoScrollBottom);
    }

    @Override
    public final String toString() {
        return a_2.l(new StringBuilder("UpdateIsScrollBottom(canAutoScrollBottom="), canAutoScrollBottom, ")");
    }
}
