/*
 * Defines a state transform that puts the UnknownError dialog into a state. The shared Instance
 * wraps a lambda, used as the MviReducer, that passes the incoming state and
 * FriendDialog.UnknownError.INSTANCE to FriendReducers.withDialog.
 */
package com.mimeza.fromm.arti.friends;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownErrorDialog extends StateTransform {
    public static final ShowUnknownErrorDialog Instance = new ShowUnknownErrorDialog(s -> FriendReducers.withDialog(s, FriendDialog.UnknownError.INSTANCE), 0);

    public ShowUnknownErrorDialog(MviReducer mviReducer, int flags) {
        super(mviReducer, flags);
    }

    /**
     * Equality depends only on the class, so two instances built with different reducers or flags
     * still compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowUnknownErrorDialog)) {
            return false;
        }
        return true;
    }

    /**
     * The constant hash matches equals, since every instance is equal to every other.
     */
    @Override
    public final int hashCode() {
        return -357216369;
    }

    @Override
    public final String toString() {
        return "ShowUnknownErrorDialog";
    }
}
