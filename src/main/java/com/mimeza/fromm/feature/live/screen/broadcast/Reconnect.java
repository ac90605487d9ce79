/*
 * BroadcastAction with no fields. The delay of 10000 appears only in its hash and text, and every
 * Reconnect equals every other.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class Reconnect implements BroadcastAction {
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof Reconnect))
            return false;
        ((Reconnect) o).getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        // The upper 32 bits of 10000L are zero, so Long.hashCode folds them in and returns 10000.
        return Long.hashCode(10000L);
    }

    @Override
    public final String toString() {
        return "Reconnect(delay=10000)";
    }
}
