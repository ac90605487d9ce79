/*
 * Singleton playback transform built with AccessStateReducer(23) and trigger value 11, the value
 * every playback transform here passes. Equality checks only the type.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangePlaybackChatVisibility extends StateTransform {
    /**
     * The playback AccessStateReducer singletons use arguments 23 to 29, apart from the broadcast
     * ones (1 to 5).
     */
    public static final ChangePlaybackChatVisibility INSTANCE = new ChangePlaybackChatVisibility(new AccessStateReducer(23), 11);

    public ChangePlaybackChatVisibility(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof ChangePlaybackChatVisibility))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -779136835;
    }

    @Override
    public final String toString() {
        // This is the same text as the broadcast ChangeChatVisibility, so a log line shows one
        // name for both classes.
        return "ChangeChatVisibility";
    }
}
