/*
 * ShowInvalidTargetDialog is a setup transform whose shared instance passes InvalidTarget.INSTANCE
 * to SetUpStateKt.withDialog.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

/**
 * A setup-screen transform (kind 12) showing the invalid-target dialog in place of the spinner.
 */
public final class ShowInvalidTargetDialog extends StateTransform {
    /**
     * This differs from HideDialog and the setup ShowUnknownErrorDialog only in the value handed
     * to withDialog; the cast to SetUpState makes other state types throw ClassCastException.
     */
    public static final ShowInvalidTargetDialog instance = new ShowInvalidTargetDialog(state -> SetUpStateKt.withDialog((SetUpState) state, InvalidTarget.INSTANCE), 12);
    public ShowInvalidTargetDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Equality ignores the reducer and the kind, so a custom-built instance equals the shared
        // one.
        if (!(other instanceof ShowInvalidTargetDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 829903666;
    }

    @Override
    public String toString() {
        return "ShowInvalidTargetDialog";
    }
}
