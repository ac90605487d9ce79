/*
 * StateTransform whose reducer passes the incoming state and CancelEditDialog to
 * MyProfileActions.withDialog; it is the opposite of the launch-screen HideDialog, which passes
 * NoDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowCancelEditDialog extends StateTransform {
    /**
     * Singleton that sets CancelEditDialog, type 5 like every launch-screen transform here.
     */
    public static final ShowCancelEditDialog INSTANCE = new ShowCancelEditDialog(s -> MyProfileActions.withDialog(s, CancelEditDialog.INSTANCE), 5);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ShowCancelEditDialog)) {
            return false;
        }
        // Equality looks only at the class, so the reducer held by StateTransform never affects
        // comparison, and the fixed hashCode agrees with that.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1777470540;
    }

    @Override
    public final String toString() {
        return "ShowCancelEditDialog";
    }

    public ShowCancelEditDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
