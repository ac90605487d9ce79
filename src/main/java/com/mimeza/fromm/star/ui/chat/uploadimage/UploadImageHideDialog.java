package com.mimeza.fromm.star.ui.chat.uploadimage;

import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.feature.live.screen.playback.PlaybackReducer;

public final class UploadImageHideDialog extends StateTransform {
    /**
     * Shared instance. equals accepts any UploadImageHideDialog and hashCode is constant, so any
     * other instance is treated as the same value.
     */
    public static final UploadImageHideDialog instance = new UploadImageHideDialog(new PlaybackReducer(18), 13);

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
