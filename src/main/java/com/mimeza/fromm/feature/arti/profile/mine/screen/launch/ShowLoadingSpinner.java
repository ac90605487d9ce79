/*
 * StateTransform whose reducer calls MyProfileActions.withSpinner with true on the incoming state;
 * HideLoadingSpinner does the same with false.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowLoadingSpinner extends StateTransform {
    /**
     * Singleton that sets the spinner on, type 5 like every launch-screen transform here.
     */
    public static final ShowLoadingSpinner INSTANCE = new ShowLoadingSpinner(s -> MyProfileActions.withSpinner(s, true), 5);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowLoadingSpinner)) {
            return false;
        }
        // Instances carry no fields of their own, so the class alone decides equality and the
        // constant hash stays consistent with it.
        return true;
    }

    @Override
    public final int hashCode() {
        return 726804709;
    }

    @Override
    public final String toString() {
        return "ShowLoadingSpinner";
    }

    public ShowLoadingSpinner(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
