/*
 * Defines the opposite of StartLoading. Its shared Instance wraps a reducer lambda that calls
 * FriendReducers.withLoading with false.
 */
package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class StopLoading extends StateTransform {
    public static final StopLoading Instance = new StopLoading(s -> FriendReducers.withLoading(s, false), 0);

    public StopLoading(MviReducer mviReducer, int flags) {
        super(mviReducer, flags);
    }

    /**
     * Any StopLoading equals any other, whatever reducer it was built with.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StopLoading)) {
            return false;
        }
        return true;
    }

    /**
     * The constant hash agrees with equals, because all instances are equal.
     */
    @Override
    public final int hashCode() {
        return -381835410;
    }

    @Override
    public final String toString() {
        return "StopLoading";
    }
}
