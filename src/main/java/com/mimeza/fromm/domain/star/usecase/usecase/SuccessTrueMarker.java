/*
 * Stateless result with no fields: every instance equals every other, the hash is
 * Boolean.hashCode(true), and the text is fixed.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

public final class SuccessTrueMarker {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessTrueMarker)) {
            return false;
        }
        ((SuccessTrueMarker) obj).getClass();
        // With no fields to compare, any instance of this class counts as equal.
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "Result(success=true)";
    }
}
