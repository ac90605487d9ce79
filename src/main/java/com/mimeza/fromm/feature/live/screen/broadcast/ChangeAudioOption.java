/*
 * Singleton state transform that passes its AccessStateReducer and a trigger value to
 * StateTransform, and compares instances by type alone.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;
import com.mimeza.fromm.feature.live.screen.access.AccessStateReducer;

public final class ChangeAudioOption extends StateTransform {
    /**
     * Built once with AccessStateReducer(1) and 10, the trigger value every broadcast transform
     * here passes. Callers share INSTANCE.
     */
    public static final ChangeAudioOption INSTANCE = new ChangeAudioOption(new AccessStateReducer(1), 10);

    public ChangeAudioOption(MviReducer source, int triggerSemantics) {
        super(source, triggerSemantics);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        // No fields are compared, so a ChangeAudioOption built with any other reducer or trigger
        // still equals INSTANCE.
        if (!(o instanceof ChangeAudioOption))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1564450542;
    }

    @Override
    public final String toString() {
        return "ChangeAudioOption";
    }
}
