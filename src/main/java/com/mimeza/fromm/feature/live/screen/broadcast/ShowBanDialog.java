/*
 * Broadcast transform backed by AccessStateReducer with argument 12 and type 10. It has no fields,
 * so every instance is equal.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowBanDialog extends StateTransform {

    /**
     * Each dialog transform here uses its own argument: 12 ban, 14 chat size, 15 check start, 16
     * delete, 17 mute, 18 report, 19 unknown error.
     */
    public static final ShowBanDialog INSTANCE = new ShowBanDialog(new AccessStateReducer(12), 10);

    public ShowBanDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowBanDialog;
    }

    @Override
    public int hashCode() {
        return 1346954801;
    }

    @Override
    public String toString() {
        return "ShowBanDialog";
    }
}
