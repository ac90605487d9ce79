package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.arti.friends.StateTransform;

public final class UploadImageUnknownErrorDialog extends StateTransform {
    /**
     * Shared instance. equals accepts any UploadImageUnknownErrorDialog and hashCode is constant,
     * so every instance behaves as one value.
     */
    // Integer.MIN_VALUE is StateTransform's typed kind: the reducer casts the state itself.
    public static final UploadImageUnknownErrorDialog instance = new UploadImageUnknownErrorDialog(state -> ((ImageUploadState) state).withDialog(UnknownError.INSTANCE), Integer.MIN_VALUE);

    public UploadImageUnknownErrorDialog(MviReducer reducer, int flags) {
        super(reducer, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof UploadImageUnknownErrorDialog) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2080857066;
    }

    @Override
    public final String toString() {
        // The printed name differs from the class name, so search logs for this text.
        return "ShowUnknownErrorDialog";
    }
}
