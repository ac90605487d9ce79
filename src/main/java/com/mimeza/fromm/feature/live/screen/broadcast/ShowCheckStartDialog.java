/*
 * Hands AccessStateReducer the argument 15 and StateTransform the type 10, making a broadcast
 * transform. Any two instances are equal.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowCheckStartDialog extends StateTransform {

    public static final ShowCheckStartDialog INSTANCE = new ShowCheckStartDialog(new AccessStateReducer(15), 10);

    public ShowCheckStartDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ShowCheckStartDialog;
    }

    @Override
    public int hashCode() {
        // A constant hash is required by equals, which treats all instances as one value. A
        // varying hash would break set and map lookups.
        return 556995816;
    }

    @Override
    public String toString() {
        return "ShowCheckStartDialog";
    }
}
