/*
 * StateTransform for the launch screen, exposed as INSTANCE, whose reducer passes the incoming
 * state and NoDialog to MyProfileActions.withDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideDialog extends StateTransform {
    /**
     * Singleton that sets NoDialog, type 5 like every launch-screen transform here.
     */
    public static final HideDialog INSTANCE = new HideDialog(s -> MyProfileActions.withDialog(s, NoDialog.INSTANCE), 5);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideDialog)) {
            return false;
        }
        // Equality depends only on the class, matching the constant hashCode; neither the reducer
        // nor the integer is compared, so any two instances count as equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return 529529717;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }

    public HideDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
