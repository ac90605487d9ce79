/*
 * Holds the channel, room, profile and path values a page sends to join a live room.
 */
package com.mimeza.fromm.feature.inappweb.browser

data class JoinLiveRoom(
    val channelId: String,
    val liveRoomId: String,
    val profileUrl: String,
    val channelPath: String,
): BrowserAction()
