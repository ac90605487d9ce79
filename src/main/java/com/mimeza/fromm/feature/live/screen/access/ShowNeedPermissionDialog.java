/*
 * Wraps a reducer that casts the state to AccessState and sets its dialog to
 * AccessDialog.NeedPermission. The reducer and type go unchanged to the StateTransform
 * constructor.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowNeedPermissionDialog extends StateTransform {

    /**
     * Shared instance showing the permission dialog, type 9. A new instance with other arguments
     * still equals it.
     */
    public static final ShowNeedPermissionDialog INSTANCE = new ShowNeedPermissionDialog(state -> AccessStateKt.withDialog((AccessState) state, AccessDialog.NeedPermission.INSTANCE), 9);

    /**
     * Any reducer and type are accepted here; INSTANCE supplies the permission-dialog reducer and
     * type 9.
     */
    public ShowNeedPermissionDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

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
