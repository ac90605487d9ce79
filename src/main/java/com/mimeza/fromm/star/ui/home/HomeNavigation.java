/*
 * Declares a final class with no members of its own.
 */
package com.mimeza.fromm.star.ui.home;

public final class HomeNavigation {
}
