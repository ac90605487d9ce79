/*
 * Singleton playback transform built with PlaybackReducer(5) and trigger value 11. Equality
 * ignores both constructor arguments.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowFloodingDialog extends StateTransform {
    /**
     * The shared instance. Neighbouring singletons use PlaybackReducer 4 and 6.
     */
    public static final ShowFloodingDialog INSTANCE = new ShowFloodingDialog(new PlaybackReducer(5), 11);

    public ShowFloodingDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Any ShowFloodingDialog is equal to any other, so the hash below is a constant.
        if (!(o instanceof ShowFloodingDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -670560500;
    }

    @Override
    public final String toString() {
        return "ShowFloodingDialog";
    }
}
