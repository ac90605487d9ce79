/*
 * Holds two shared objects built when the class loads. Each is an a_2 made from a fixed int key, a
 * singleton INSTANCE and false, so every reader of lambda_1 or lambda_2 gets the same object.
 */
package com.mimeza.fromm.arti.friends;

// Cached composable lambdas of the friend screen.
public abstract class FriendScreenSingletons {
    public static final androidx.compose.runtime.internal.a_2 lambda_1 = new androidx.compose.runtime.internal.a_2(-2119279620, ComposableSingletons$FriendScreenKt$lambda_1$1.INSTANCE, false);
    public static final androidx.compose.runtime.internal.a_2 lambda_2 = new androidx.compose.runtime.internal.a_2(46673692, ComposableSingletons$FriendScreenKt$lambda_2$1.INSTANCE, false);
}
