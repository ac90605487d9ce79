/*
 * StateTransform for nickname editing, exposed as INSTANCE, whose reducer passes the incoming
 * state and NoDialog to EditNickActions.withDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editnick;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideDialog extends StateTransform {
    public static final HideDialog INSTANCE = new HideDialog(s -> EditNickActions.withDialog(s, NoDialog.INSTANCE), 3);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideDialog)) {
            return false;
        }
        // Any HideDialog equals any other, matching the fixed hashCode; this holds even for
        // instances made with the public constructor and a different reducer.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1579379155;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }

    public HideDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
