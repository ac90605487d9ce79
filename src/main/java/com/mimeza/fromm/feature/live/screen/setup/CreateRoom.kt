/*
 * Action carrying the channel ID a new live room is created for.
 */
package com.mimeza.fromm.feature.live.screen.setup

data class CreateRoom(val channelId: String) : SetupAction
