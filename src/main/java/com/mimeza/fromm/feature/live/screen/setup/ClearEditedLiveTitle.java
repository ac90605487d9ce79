/*
 * ClearEditedLiveTitle is a setup transform whose shared instance wraps a reducer lambda that
 * calls SetUpStateKt.clearEditedLiveTitle.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

/**
 * A setup-screen transform (kind 12) clearing the edited title and its selection. Its
 * equality ignores the constructor arguments.
 */
public final class ClearEditedLiveTitle extends StateTransform {
    /**
     * The lambda casts its argument to SetUpState, so applying it to any other state type throws
     * ClassCastException.
     */
    public static final ClearEditedLiveTitle instance = new ClearEditedLiveTitle(state -> SetUpStateKt.clearEditedLiveTitle((SetUpState) state), 12);
    public ClearEditedLiveTitle(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ClearEditedLiveTitle)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed hash, consistent with the type-only equality above.
        return -1808238249;
    }

    @Override
    public String toString() {
        return "ClearEditedLiveTitle";
    }
}
