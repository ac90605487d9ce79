/*
 * Wraps a reducer that casts the state to AccessState and sets its dialog to AccessDialog.Unknown.
 * Equals, hashCode and toString depend only on the class.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowUnknownErrorDialog extends StateTransform {

    /**
     * Shared instance showing the unknown error dialog, type 9.
     */
    public static final ShowUnknownErrorDialog INSTANCE = new ShowUnknownErrorDialog(state -> AccessStateKt.withDialog((AccessState) state, AccessDialog.Unknown.INSTANCE), 9);

    public ShowUnknownErrorDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowUnknownErrorDialog;
    }

    @Override
    public int hashCode() {
        // A fixed value fits equals, which treats every instance as equal. If equals ever compares
        // fields, this hash must change with it.
        return -1255628186;
    }

    @Override
    public String toString() {
        return "ShowUnknownErrorDialog";
    }
}
