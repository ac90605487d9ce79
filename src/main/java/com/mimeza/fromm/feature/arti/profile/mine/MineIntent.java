/*
 * Marker interface for this profile package, declaring no members.
 */
package com.mimeza.fromm.feature.arti.profile.mine;

public interface MineIntent {}
