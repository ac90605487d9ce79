/*
 * Abstract contract whose subclasses report a single boolean through hasMembership.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public abstract class MembershipState {

    public abstract boolean hasMembership();
}
