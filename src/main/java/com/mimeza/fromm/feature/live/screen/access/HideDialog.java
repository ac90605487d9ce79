/*
 * Wraps a reducer that casts the state to AccessState and replaces any dialog with the
 * AccessDialog.Hide value.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class HideDialog extends StateTransform {

    /**
     * Shared instance clearing the dialog, type 9.
     */
    public static final HideDialog INSTANCE = new HideDialog(state -> AccessStateKt.withDialog((AccessState) state, AccessDialog.Hide.INSTANCE), 9);

    public HideDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Constructor arguments play no part in equality, so any two instances compare equal and
        // share one hash.
        return obj instanceof HideDialog;
    }

    @Override
    public int hashCode() {
        return 1296575341;
    }

    @Override
    public String toString() {
        return "HideDialog";
    }
}
