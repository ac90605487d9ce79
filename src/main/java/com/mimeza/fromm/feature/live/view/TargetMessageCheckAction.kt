/*
 * Wraps onClickCheck into a no-argument click handler that always reports Message.
 */
package com.mimeza.fromm.feature.live.view

import com.mimeza.fromm.domain.live.models.RoomInfo
import kotlin.Unit

internal fun TargetMessageCheckAction(onClickCheck: (RoomInfo.Target) -> Unit) = { onClickCheck(
    RoomInfo.Target.Message
) }
