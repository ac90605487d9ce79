/*
 * Immutable membership value whose single boolean answers hasMembership and also drives equals,
 * hashCode and toString, so any two instances built with the same flag are interchangeable.
 */
package com.mimeza.fromm.feature.inappweb.browser;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ArtiMembershipState extends MembershipState {

    public final boolean hasMembership;

    @Override
    public boolean hasMembership() {
        return hasMembership;
    }

    public ArtiMembershipState(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }

    @NonNull
    @Override
    public String toString() {
        return "Arti(hasMembership=" + hasMembership + ")";
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(hasMembership);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The pattern variable compare is bound only when other is an ArtiMembershipState, and a
        // null argument fails instanceof, so the result is false.
        return this == other || other instanceof ArtiMembershipState compare
                && hasMembership == compare.hasMembership;
    }
}
