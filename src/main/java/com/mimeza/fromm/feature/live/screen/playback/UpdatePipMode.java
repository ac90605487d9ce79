/*
 * UpdatePipMode builds a playback transform from p_2 with 13 and the pipMode flag, using kind 11;
 * the flag is stored for equality, hashing and toString.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.media3.exoplayer.p_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdatePipMode extends StateTransform {
    public final boolean pipMode;
    public UpdatePipMode(boolean pipMode) {
        super(new p_2(13, pipMode), 11);
        this.pipMode = pipMode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // A null or an object of another class fails this instanceof test, so equals returns false
        // before the cast below.
        if (!(other instanceof UpdatePipMode)) return false;

        UpdatePipMode that = (UpdatePipMode) other;
        return this.pipMode == that.pipMode;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(pipMode);
    }

    @Override
    public String toString() {
        return "UpdatePipMode(pipMode=" + this.pipMode + ")";
    }
}
