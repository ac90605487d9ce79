/*
 * Gives StateTransform a lambda that returns a copy of AccessState whose dialog is
 * RestrictedTarget(targets), with its other fields unchanged.
 */
package com.mimeza.fromm.feature.live.screen.access

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class ShowRestrictedTargetDialog(
    val targets: List<RoomInfo.Target>
) : StateTransform({ state: AccessState -> state.copy(dialog = RestrictedTarget(targets)) })
