/*
 * Immutable holder of one int count, with equals, hash and text based on its value.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class CountParam {
    public final int count;

    public CountParam(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountParam)) {
            return false;
        }
        CountParam other = (CountParam) o;
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so a count of 5 hashes to 5 and equal counts
        // hash alike.
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.text.h_2.o(new StringBuilder("Param(count="), count, ")");
    }
}
