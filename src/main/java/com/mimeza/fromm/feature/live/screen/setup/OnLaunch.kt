/*
 * Action carrying the creator's profile, default title, membership and message flags, and
 * accessible live targets.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.domain.live.models.RoomInfo.Target

data class OnLaunch constructor(
    val nickname: String,
    val profileUrl: String,
    val defaultTitle: String?,
    val hasMembership: Boolean,
    val hasMessage: Boolean,
    val liveAccessible: List<Target>,
) : SetupAction
