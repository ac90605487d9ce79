/*
 * A setup transform whose shared instance sets the dialog to UnknownError through
 * SetUpStateKt.withDialog; the playback package has a separate class with the same simple name.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownErrorDialog extends StateTransform {
    /**
     * The cast to SetUpState ties this reducer to setup state, and kind 12 matches the other setup
     * transforms.
     */
    public static final ShowUnknownErrorDialog instance = new ShowUnknownErrorDialog(state -> SetUpStateKt.withDialog((SetUpState) state, UnknownError.INSTANCE), 12);
    public ShowUnknownErrorDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Type-only equality, matching the fixed hash below.
        if (!(other instanceof ShowUnknownErrorDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -939913948;
    }

    @Override
    public String toString() {
        return "ShowUnknownErrorDialog";
    }
}
