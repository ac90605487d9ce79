/*
 * StateTransform for status editing whose reducer hands the incoming state and NoEvent to
 * EditStatusActions.withDialog.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideDialog extends StateTransform {
    /**
     * Singleton that sets NoEvent, type 4. Type 4 is shared by the status-edit transforms in this
     * package.
     */
    public static final HideDialog INSTANCE = new HideDialog(s -> EditStatusActions.withDialog(s, NoEvent.INSTANCE), 4);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HideDialog)) {
            return false;
        }
        // This class shares its simple name with the nickname-edit and launch versions, but the
        // instanceof check accepts this class only, so it never equals them.
        return true;
    }

    @Override
    public final int hashCode() {
        return 405141939;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }

    public HideDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }
}
