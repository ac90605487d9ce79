/*
 * Action asking to create a live room, with channel, author and access details.
 */
package com.mimeza.fromm.feature.inappweb.browser

internal data class CreateLiveRoom(
    val channelId: String,
    val profileUrl: String,
    val nickname: String,
    val hasMembership: Boolean,
    val hasMessage: Boolean,
    val liveAccessible: List<String>
): BrowserAction()
