/*
 * Wraps onClickCheck into a no-argument click handler that always reports Channel.
 */
package com.mimeza.fromm.feature.live.view

import com.mimeza.fromm.domain.live.models.RoomInfo
import kotlin.Unit

internal fun TargetChannelCheckAction(onClickCheck: (RoomInfo.Target) -> Unit) = { onClickCheck(
    RoomInfo.Target.Channel
) }
