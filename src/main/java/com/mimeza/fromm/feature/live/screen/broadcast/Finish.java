/*
 * Stateless singleton MviState. Equality checks only the type, and the hash and name are
 * constants, so any Finish is interchangeable with INSTANCE.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

import com.mimeza.fromm.core.architecture.mvi.MviState;

public final class Finish implements MviState {
    public static final Finish INSTANCE = new Finish();

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Finish))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -420532553;
    }

    @Override
    public final String toString() {
        return "Finish";
    }
}
