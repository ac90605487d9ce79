/*
 * UpdateMuted turns the muted flag into a playback transform by passing 12 and the flag to p_2,
 * with kind 11.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import androidx.media3.exoplayer.p_2;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UpdateMuted extends StateTransform {
    public final boolean isMuted;
    public UpdateMuted(boolean isMuted) {
        super(new p_2(12, isMuted), 11);
        this.isMuted = isMuted;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Instances match by flag only: UpdateMuted(true) equals another UpdateMuted(true) but not
        // UpdateMuted(false).
        if (!(other instanceof UpdateMuted)) return false;

        UpdateMuted that = (UpdateMuted) other;
        return this.isMuted == that.isMuted;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(isMuted);
    }

    @Override
    public String toString() {
        return "UpdateMuted(isMuted=" + this.isMuted + ")";
    }
}
