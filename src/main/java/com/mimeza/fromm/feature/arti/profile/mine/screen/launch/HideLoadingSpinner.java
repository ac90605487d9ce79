/*
 * StateTransform whose reducer calls MyProfileActions.withSpinner with false on the incoming
 * state; it is the counterpart of ShowLoadingSpinner, which passes true.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideLoadingSpinner extends StateTransform {
    /**
     * Singleton that sets the spinner off, type 5 like every launch-screen transform here.
     */
    public static final HideLoadingSpinner INSTANCE = new HideLoadingSpinner(s -> MyProfileActions.withSpinner(s, false), 5);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideLoadingSpinner)) {
            return false;
        }
        // Every instance equals every other, so copies made through the public constructor still
        // compare and hash the same as INSTANCE.
        return true;
    }

    @Override
    public final int hashCode() {
        return 117788266;
    }

    @Override
    public final String toString() {
        return "HideLoadingSpinner";
    }

    public HideLoadingSpinner(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
