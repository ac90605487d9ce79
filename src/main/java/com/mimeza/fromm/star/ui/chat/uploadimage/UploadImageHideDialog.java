package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UploadImageHideDialog extends StateTransform {
    /**
     * Shared instance. equals accepts any UploadImageHideDialog and hashCode is constant, so any
     * other instance is treated as the same value.
     */
    // Integer.MIN_VALUE is StateTransform's typed kind: the reducer casts the state itself.
    public static final UploadImageHideDialog instance = new UploadImageHideDialog(state -> ((ImageUploadState) state).withDialog(None.INSTANCE), Integer.MIN_VALUE);

    public UploadImageHideDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UploadImageHideDialog) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 91097841;
    }

    @Override
    public final String toString() {
        return "HideDialog";
    }
}
