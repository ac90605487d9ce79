/*
 * AccessDialog case carrying a list of RoomInfo.Target values, unlike the singleton cases.
 */
package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.domain.live.models.RoomInfo

internal data class RestrictedTarget(
	val targets: List<RoomInfo.Target>,
) : AccessDialog()
