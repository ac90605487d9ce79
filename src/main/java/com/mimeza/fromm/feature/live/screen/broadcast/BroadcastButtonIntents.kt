package com.mimeza.fromm.feature.live.screen.broadcast

/** The broadcast's primary button: go live (start, or resume a room that already streams). */
data object PrimaryButtonAction : BroadcastIntent

/** Close the broadcast screen: ends an on-air live first, then leaves the room. */
data object Close : BroadcastIntent
