/*
 * ShowLoadingSpinner is a setup transform whose shared instance applies
 * SetUpStateKt.withLoadingSpinner to the state.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

/**
 * A setup-screen transform (kind 12) showing the loading spinner. Equality
 * ignores both arguments.
 */
public final class ShowLoadingSpinner extends StateTransform {
    /**
     * The lambda casts its input to SetUpState, so any other state throws ClassCastException;
     * unlike the withDialog transforms, it passes no value beyond the state.
     */
    public static final ShowLoadingSpinner instance = new ShowLoadingSpinner(state -> SetUpStateKt.withLoadingSpinner((SetUpState) state), 12);
    public ShowLoadingSpinner(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowLoadingSpinner)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash paired with type-only equality.
        return 1391942299;
    }

    @Override
    public String toString() {
        return "ShowLoadingSpinner";
    }
}
