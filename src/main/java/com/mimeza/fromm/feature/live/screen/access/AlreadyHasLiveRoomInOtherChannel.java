/*
 * Wraps a reducer that casts the incoming state to AccessState and returns it with the Duplicated
 * guide. Equality, hashing and text ignore the reducer and type, so every instance behaves as one
 * value.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class AlreadyHasLiveRoomInOtherChannel extends StateTransform {

    /**
     * Sets the Duplicated guide, with the same type 9 as the other access transforms.
     */
    public static final AlreadyHasLiveRoomInOtherChannel INSTANCE = new AlreadyHasLiveRoomInOtherChannel(state -> AccessStateKt.withGuide((AccessState) state, AccessState.GuideType.Duplicated), 9);

    public AlreadyHasLiveRoomInOtherChannel(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any instance of this class is equal to this one, whatever reducer or type it was built
        // with.
        return obj instanceof AlreadyHasLiveRoomInOtherChannel;
    }

    @Override
    public int hashCode() {
        return -510280412;
    }

    @Override
    public String toString() {
        return "AlreadyHasLiveRoomInOtherChannel";
    }
}
