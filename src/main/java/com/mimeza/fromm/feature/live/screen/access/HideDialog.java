package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.StateReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

/**
 * This is a separate class from the broadcast-screen HideDialog, so the two are never equal.
 */
public final class HideDialog extends StateTransform {

    /**
     * Shared instance with EditNickReducer(28) and type 9.
     */
    public static final HideDialog INSTANCE = new HideDialog(new EditNickReducer(28), 9);

    public HideDialog(StateReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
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
