/*
 * Stateless singleton BroadcastIntent. Any OnClickMute equals INSTANCE because only the type is
 * checked, and hashCode and toString return constants.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class OnClickMute implements BroadcastIntent {
    public static final OnClickMute INSTANCE = new OnClickMute();

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof OnClickMute))
            return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1275926831;
    }

    @Override
    public final String toString() {
        return "OnClickMute";
    }
}
