/*
 * Shares its simple name with the access-package ShowUnknownErrorDialog, but uses
 * AccessStateReducer with argument 19 and type 10 instead of a lambda over AccessState.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowUnknownErrorDialog extends StateTransform {

    public static final ShowUnknownErrorDialog INSTANCE = new ShowUnknownErrorDialog(new AccessStateReducer(19), 10);

    public ShowUnknownErrorDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof test is against this package's class, so it never matches the
        // access-screen version.
        return obj instanceof ShowUnknownErrorDialog;
    }

    @Override
    public int hashCode() {
        return 205697036;
    }

    @Override
    public String toString() {
        return "ShowUnknownErrorDialog";
    }
}
