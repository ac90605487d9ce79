/*
 * Abstract subclass of SplashDialog that adds no members of its own.
 */
package com.mimeza.fromm.star.ui.splash;

public abstract class SplashFragmentBase extends SplashDialog {
}
