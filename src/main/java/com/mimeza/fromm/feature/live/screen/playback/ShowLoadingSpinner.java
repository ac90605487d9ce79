/*
 * Singleton playback transform handing PlaybackReducer(7) and trigger value 11 to StateTransform.
 * Its counterpart HideLoadingSpinner uses AccessStateReducer(29) instead.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowLoadingSpinner extends StateTransform {
    /**
     * The shared instance. Any other ShowLoadingSpinner compares equal to it.
     */
    public static final ShowLoadingSpinner INSTANCE = new ShowLoadingSpinner(new PlaybackReducer(7), 11);

    public ShowLoadingSpinner(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Only the type is checked, so every instance hashes to the same constant.
        if (!(o instanceof ShowLoadingSpinner))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 435475133;
    }

    @Override
    public final String toString() {
        return "ShowLoadingSpinner";
    }
}
