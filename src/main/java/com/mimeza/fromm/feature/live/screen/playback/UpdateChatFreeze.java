/*
 * UpdateChatFreeze carries one flag into a playback transform: the constructor hands the flag and
 * 10 to p_2, passes kind 11 up, and also keeps the flag in a public field. Two instances are equal
 * exactly when their flags match.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.media3.exoplayer.p_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateChatFreeze extends StateTransform {
    public final boolean isFreezeOn;
    public UpdateChatFreeze(boolean isFreezeOn) {
        super(new p_2(10, isFreezeOn), 11);
        this.isFreezeOn = isFreezeOn;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UpdateChatFreeze)) return false;

        UpdateChatFreeze that = (UpdateChatFreeze) other;
        return this.isFreezeOn == that.isFreezeOn;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false, so equal flags give equal
        // hashes.
        return Boolean.hashCode(isFreezeOn);
    }

    @Override
    public String toString() {
        return "UpdateChatFreeze(isFreezeOn=" + this.isFreezeOn + ")";
    }
}
