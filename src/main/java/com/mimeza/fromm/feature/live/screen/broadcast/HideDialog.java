/*
 * Shares its simple name with the access-package HideDialog, so imports must pick the right
 * package. This one uses AccessStateReducer with argument 10 and type 10.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class HideDialog extends StateTransform {

    public static final HideDialog INSTANCE = new HideDialog(new AccessStateReducer(10), 10);

    public HideDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check is against this package's class, so it never equals the access
        // HideDialog.
        return obj instanceof HideDialog;
    }

    @Override
    public int hashCode() {
        return -503512557;
    }

    @Override
    public String toString() {
        return "HideDialog";
    }
}
