/*
 * LiveCommandBase result carrying the liveRoomId from an AlreadyThisChannel exception.
 */
package com.mimeza.fromm.domain.live.usecases

data class AlreadyThisChannel(val liveRoomId: String) : LiveCommandBase()
