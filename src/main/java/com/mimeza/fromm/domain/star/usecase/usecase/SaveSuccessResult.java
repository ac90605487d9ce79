/*
 * Immutable holder for one success flag. Two instances are equal exactly when their flags match,
 * and the hash is computed from the flag, keeping equals and hashCode consistent.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

import androidx.room.util.a_2;

public final class SaveSuccessResult {
    public final boolean success;

    public SaveSuccessResult(boolean success) {
        this.success = success;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveSuccessResult)) {
            return false;
        }
        // Comparison uses only the primitive flag, so there is no null case to handle.
        return this.success == ((SaveSuccessResult) obj).success;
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
