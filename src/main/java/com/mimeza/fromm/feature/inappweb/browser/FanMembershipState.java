package com.mimeza.fromm.feature.inappweb.browser;

/**
 * The author of a fan feed post: only an artist author (ArtiMembershipState) picks the members
 * level.
 */
public final class FanMembershipState extends BaseMembershipState {

    public final boolean hasMembership;

    @Override
    public boolean hasMembership() {
        return hasMembership;
    }

    public FanMembershipState(boolean hasMembership) {
        this.hasMembership = hasMembership;
    }
}
