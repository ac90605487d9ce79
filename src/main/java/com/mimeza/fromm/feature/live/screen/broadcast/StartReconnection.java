/*
 * Field-less broadcast intent whose delay is fixed at 10000 ms. Equals, hashCode and toString all
 * use that constant.
 */
package com.mimeza.fromm.feature.live.screen.broadcast;

public final class StartReconnection implements BroadcastIntent {

    /** How long the broadcast waits before it reconnects, in milliseconds. */
    public long getDelay() {
        return 10000L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof StartReconnection;
    }

    @Override
    public int hashCode() {
        // Long.hashCode(10000L) is 10000, since the value fits in the low 32 bits.
        return Long.hashCode(10000L);
    }

    @Override
    public String toString() {
        return "StartReconnection(delay=10000)";
    }
}
