/*
 * Singleton playback transform that passes PlaybackReducer(6) and trigger value 11 to
 * StateTransform and compares instances by type only.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowForceTerminateDialog extends StateTransform {
    /**
     * Callers share this one instance. Its reducer argument 6 sits between ShowFloodingDialog (5)
     * and ShowLoadingSpinner (7).
     */
    public static final ShowForceTerminateDialog INSTANCE = new ShowForceTerminateDialog(new PlaybackReducer(6), 11);

    public ShowForceTerminateDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // No fields take part in equality, which the constant hash below relies on.
        if (!(o instanceof ShowForceTerminateDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -968418786;
    }

    @Override
    public final String toString() {
        return "ShowForceTerminateDialog";
    }
}
