/*
 * Wraps a reducer that casts the incoming state to AccessState and returns it with the Banned
 * guide, passing that reducer and the type on to StateTransform.
 */
package com.mimeza.fromm.feature.live.screen.access;

import com.mimeza.fromm.arti.friends.StateTransform;
import com.mimeza.fromm.core.architecture.mvi.MviReducer;

public final class BannedUser extends StateTransform {

    /**
     * Shared instance setting the Banned guide, type 9.
     */
    public static final BannedUser INSTANCE = new BannedUser(state -> AccessStateKt.withGuide((AccessState) state, AccessState.GuideType.Banned), 9);

    public BannedUser(MviReducer reducer, int type) {
        super(reducer, type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests on the class alone, so the fixed hash code stays consistent with it.
        return obj instanceof BannedUser;
    }

    @Override
    public int hashCode() {
        return 341048908;
    }

    @Override
    public String toString() {
        return "BannedUser";
    }
}
