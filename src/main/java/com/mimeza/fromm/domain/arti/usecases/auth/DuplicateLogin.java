/*
 * Stateless singleton AuthFailure case that equals every DuplicateLogin and always hashes to one
 * fixed value.
 */
package com.mimeza.fromm.domain.arti.usecases.auth;

public final class DuplicateLogin extends AuthFailure {
    /**
     * This is the shared instance, but equals also accepts other instances, so comparisons do not
     * depend on identity.
     */
    public static final DuplicateLogin INSTANCE = new DuplicateLogin();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DuplicateLogin)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 874749097;
    }

    @Override
    public final String toString() {
        return "DuplicateLogin";
    }
}
