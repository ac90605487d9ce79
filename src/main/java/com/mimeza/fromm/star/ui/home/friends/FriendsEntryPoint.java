/*
 * Empty interface that BaseFriendsFragment casts the result of c() to before injecting.
 */
package com.mimeza.fromm.star.ui.home.friends;

public interface FriendsEntryPoint {
}
