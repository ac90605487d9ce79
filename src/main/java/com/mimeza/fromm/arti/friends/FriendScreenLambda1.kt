/*
 * Holds a composable lambda that only draws the friend header view.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.runtime.Composable

internal val FriendScreenLambda1: @Composable () -> Unit = {
    friendHeaderView()
}
