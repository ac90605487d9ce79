/*
 * Declares SplashEntryPoint as an interface with no members.
 */
package com.mimeza.fromm.star.ui.splash;

public interface SplashEntryPoint {
}
