/*
 * Immutable holder for one isStar flag. Equality compares only that flag and the hash is taken
 * from it, so equal instances always hash alike.
 */
package com.mimeza.fromm.domain.star.usecase.usecase;

import androidx.room.util.a_2;

public final class StarResult2 {
    public final boolean isStar;

    public StarResult2(boolean isStar) {
        this.isStar = isStar;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StarResult2)) {
            return false;
        }
        // The cast cannot fail here because the instanceof test has already excluded other types
        // and null.
        return this.isStar == ((StarResult2) obj).isStar;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isStar);
    }

    @Override
    public final String toString() {
        return a_2.l(new StringBuilder("Result(isStar="), this.isStar, ")");
    }
}
