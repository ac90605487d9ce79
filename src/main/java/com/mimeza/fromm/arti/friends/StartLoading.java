/*
 * Defines a state transform that turns loading on. The shared Instance wraps a reducer lambda that
 * calls FriendReducers.withLoading with true and passes flags 0 to StateTransform.
 */
package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class StartLoading extends StateTransform {
    public static final StartLoading Instance = new StartLoading(s -> FriendReducers.withLoading(s, true), 0);

    public StartLoading(MviReducer mviReducer, int flags) {
        super(mviReducer, flags);
    }

    /**
     * Equality depends only on the class, so the reducer and flags given to the constructor are
     * ignored here.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartLoading)) {
            return false;
        }
        return true;
    }

    /**
     * A fixed hash keeps hashCode consistent with the class-only equals.
     */
    @Override
    public final int hashCode() {
        return 577247334;
    }

    @Override
    public final String toString() {
        return "StartLoading";
    }
}
