package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.StateReducer;
import com.mimeza.fromm.feature.arti.profile.mine.screen.editnick.EditNickReducer;

public final class ShowNeedPermissionDialog extends StateTransform {

    /**
     * Shared instance with EditNickReducer(29) and type 9. A new instance with other arguments
     * still equals it.
     */
    public static final ShowNeedPermissionDialog INSTANCE = new ShowNeedPermissionDialog(new EditNickReducer(29), 9);

    public ShowNeedPermissionDialog(StateReducer reducer, int type) {
        super(reducer, type);
    }

    /**
     * Equality is by class alone.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowNeedPermissionDialog;
    }

    @Override
    public int hashCode() {
        return 418550861;
    }

    @Override
    public String toString() {
        return "ShowNeedPermissionDialog";
    }
}
