/*
 * Immutable holder of one long delay; two params are equal exactly when their delays match.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class DelayParam {
    public final long delay;

    public DelayParam(long delay) {
        this.delay = delay;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DelayParam)) {
            return false;
        }
        DelayParam other = (DelayParam) o;
        return delay == other.delay;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode xors the high and low 32 bits, so a delay of 1000 hashes to 1000.
        return Long.hashCode(delay);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Param(delay=");
        return builder.append(delay).append(")").toString();
    }
}
