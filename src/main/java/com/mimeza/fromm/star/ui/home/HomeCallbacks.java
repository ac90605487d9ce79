/*
 * Declares HomeCallbacks as an interface with no members.
 */
package com.mimeza.fromm.star.ui.home;

public interface HomeCallbacks {
}
