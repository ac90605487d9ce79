/*
 * A playback transform built from PlaybackReducer(11) with kind 11, exposed as one shared
 * instance.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowWillEndView extends StateTransform {
    public static final ShowWillEndView instance = new ShowWillEndView(new PlaybackReducer(11), 11);
    public ShowWillEndView(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Any ShowWillEndView equals any other, whatever reducer or kind it was built with, and
        // the constant hash agrees with that.
        if (!(other instanceof ShowWillEndView)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1191449710;
    }

    @Override
    public String toString() {
        return "ShowWillEndView";
    }
}
