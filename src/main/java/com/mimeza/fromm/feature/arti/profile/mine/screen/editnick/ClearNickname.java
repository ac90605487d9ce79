/*
 * StateTransform for nickname editing, exposed as INSTANCE, whose reducer is
 * EditNickActions.clear, passed with the integer 3.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ClearNickname extends StateTransform {
    /**
     * The method reference fits because MviReducer accepts a single-method form here; 3 groups it
     * with the other nickname-edit transforms in this package.
     */
    public static final ClearNickname INSTANCE = new ClearNickname(EditNickActions::clear, 3);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClearNickname)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1955290258;
    }

    @Override
    public final String toString() {
        return "ClearNickname";
    }

    public ClearNickname(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
