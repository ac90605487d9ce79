/*
 * Singleton broadcast transform built on AccessStateReducer(4) with trigger value 10. Instances
 * compare by type only.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangeChatVisibility extends StateTransform {
    /**
     * Callers use INSTANCE. Its toString text matches the playback ChangePlaybackChatVisibility,
     * so logs alone do not tell the two apart.
     */
    public static final ChangeChatVisibility INSTANCE = new ChangeChatVisibility(new AccessStateReducer(4), 10);

    public ChangeChatVisibility(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Any object of this exact class is equal, regardless of the reducer passed to the
        // constructor.
        if (!(o instanceof ChangeChatVisibility))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1603037693;
    }

    @Override
    public final String toString() {
        return "ChangeChatVisibility";
    }
}
