/*
 * StateTransform for nickname editing whose reducer passes the incoming state and
 * UnknownErrorDialog to EditNickActions.withDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownError extends StateTransform {
    /**
     * Sets the UnknownErrorDialog, type 3 like the other nickname-edit transforms.
     */
    public static final ShowUnknownError INSTANCE = new ShowUnknownError(s -> EditNickActions.withDialog(s, UnknownErrorDialog.INSTANCE), 3);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowUnknownError)) {
            return false;
        }
        // Equality checks only the class, so the reducer held by StateTransform plays no part in
        // comparison or in the constant hashCode.
        return true;
    }

    @Override
    public final int hashCode() {
        return -35640988;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }

    public ShowUnknownError(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
