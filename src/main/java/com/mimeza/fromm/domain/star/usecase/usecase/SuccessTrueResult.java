/*
 * Stateless result with no fields: all instances are equal, hash to Boolean.hashCode(true), and
 * print the same fixed text.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

public final class SuccessTrueResult {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessTrueResult)) {
            return false;
        }
        ((SuccessTrueResult) obj).getClass();
        // Having no fields, any instance of this class is equal to this one.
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
