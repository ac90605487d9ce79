/*
 * Immutable holder for one success flag. Two instances are equal exactly when their flags match,
 * and the hash is taken from the flag, so equal results land in the same hash bucket.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

import androidx.room.util.a_2;

public final class CheckSuccessResult {
    public final boolean success;

    public CheckSuccessResult(boolean success) {
        this.success = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckSuccessResult)) {
            return false;
        }
        // The cast is safe because the instanceof check above has already returned false for null
        // and for other types.
        return this.success == ((CheckSuccessResult) obj).success;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    public final String toString() {
        return a_2.l(new StringBuilder("Result(success="), this.success, ")");
    }
}
