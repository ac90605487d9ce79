/*
 * Abstract MembershipState subtype that declares no members, so hasMembership stays abstract.
 */
package com.mimeza.fromm.feature.inappweb.browser;

public abstract class BaseMembershipState extends MembershipState {}
