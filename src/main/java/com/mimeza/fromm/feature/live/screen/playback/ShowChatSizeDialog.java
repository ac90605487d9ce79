/*
 * Singleton playback transform that hands PlaybackReducer(3) and trigger value 11 to
 * StateTransform.
 */
package com.mimeza.fromm.feature.live.screen.playback;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class ShowChatSizeDialog extends StateTransform {
    /**
     * The shared instance, distinguished from the other Show singletons by its reducer argument 3.
     */
    public static final ShowChatSizeDialog INSTANCE = new ShowChatSizeDialog(new PlaybackReducer(3), 11);

    public ShowChatSizeDialog(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // Only the type is checked, so the constant hash below stays consistent with equality.
        if (!(o instanceof ShowChatSizeDialog))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 822356897;
    }

    @Override
    public final String toString() {
        return "ShowChatSizeDialog";
    }
}
