/*
 * Broadcast transform backed by AccessStateReducer with argument 18 and type 10. All instances are
 * equal and share one hash.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowReportDialog extends StateTransform {

    public static final ShowReportDialog INSTANCE = new ShowReportDialog(new AccessStateReducer(18), 10);

    public ShowReportDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowReportDialog;
    }

    @Override
    public int hashCode() {
        return -1048328862;
    }

    @Override
    public String toString() {
        // Returns the bare class name, as the other field-less transforms do, without the reducer
        // or type.
        return "ShowReportDialog";
    }
}
