/*
 * HideDialog is a setup transform whose shared instance sets the dialog to NoTarget through
 * SetUpStateKt.withDialog.
 */
package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

/**
 * A setup-screen transform (kind 12) hiding the dialog.
 */
public final class HideDialog extends StateTransform {
    /**
     * The reducer casts its input to SetUpState before calling withDialog, so it accepts only
     * setup state; withDialog receives NoTarget.INSTANCE here.
     */
    public static final HideDialog instance = new HideDialog(state -> SetUpStateKt.withDialog((SetUpState) state, NoTarget.INSTANCE), 12);
    public HideDialog(MviReducer reducer, int kind) {
        super(reducer, kind);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Type-only check, so every HideDialog is equal to every other.
        if (!(other instanceof HideDialog)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return -389725397;
    }

    @Override
    public String toString() {
        return "HideDialog";
    }
}
