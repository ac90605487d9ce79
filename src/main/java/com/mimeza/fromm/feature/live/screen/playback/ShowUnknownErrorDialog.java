/*
 * A playback transform built from PlaybackReducer(10) and kind 11; the setup package has a
 * separate class with the same simple name, and that class passes kind 12.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownErrorDialog extends StateTransform {
    public static final ShowUnknownErrorDialog instance = new ShowUnknownErrorDialog(new PlaybackReducer(10), 11);
    public ShowUnknownErrorDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Type-only equality ignores the reducer and the kind passed to the public constructor.
        if (!(other instanceof ShowUnknownErrorDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1700439110;
    }

    @Override
    public String toString() {
        return "ShowUnknownErrorDialog";
    }
}
