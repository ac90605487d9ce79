/*
 * StateTransform for status editing whose reducer hands the incoming state and the UnknownError
 * StatusEvent to EditStatusActions.withDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownError extends StateTransform {
    /**
     * Singleton that sets the UnknownError dialog, type 4, matching the other status-edit
     * transform here.
     */
    public static final ShowUnknownError INSTANCE = new ShowUnknownError(s -> EditStatusActions.withDialog(s, UnknownError.INSTANCE), 4);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowUnknownError)) {
            return false;
        }
        // Equality ignores the reducer and depends only on the class, so this never equals the
        // nickname-edit ShowUnknownError, even though its name and toString text are the same.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1829809852;
    }

    @Override
    public final String toString() {
        return "ShowUnknownError";
    }

    public ShowUnknownError(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
