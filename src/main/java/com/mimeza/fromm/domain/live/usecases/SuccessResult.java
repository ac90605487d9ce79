/*
 * Immutable wrapper around one success flag, with equality based on its value.
 */
package com.mimeza.fromm.domain.live.usecases;

public final class SuccessResult {
    public final boolean success;

    public SuccessResult(boolean success) {
        this.success = success;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuccessResult)) {
            return false;
        }
        SuccessResult other = (SuccessResult) o;
        // Only the flag is compared, so any two results with the same flag are equal.
        return success == other.success;
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(success);
    }

    @Override
    public final String toString() {
        return androidx.room.util.a_2.l(new StringBuilder("Result(success="), success, ")");
    }
}
