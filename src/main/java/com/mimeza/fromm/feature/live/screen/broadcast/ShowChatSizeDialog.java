/*
 * Builds a broadcast transform on AccessStateReducer with argument 14 and type 10. Its equals,
 * hashCode and toString take no account of those values.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ShowChatSizeDialog extends StateTransform {

    public static final ShowChatSizeDialog INSTANCE = new ShowChatSizeDialog(new AccessStateReducer(14), 10);

    public ShowChatSizeDialog(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A type check is enough for equality because the class keeps no fields of its own.
        return obj instanceof ShowChatSizeDialog;
    }

    @Override
    public int hashCode() {
        return 1688537703;
    }

    @Override
    public String toString() {
        return "ShowChatSizeDialog";
    }
}
