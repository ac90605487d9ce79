/*
 * Empty abstract class with no supertype and no members.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch;

public abstract class LaunchComponent {}
