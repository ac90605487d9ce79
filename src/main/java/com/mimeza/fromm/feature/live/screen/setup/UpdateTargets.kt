/*
 * Replaces the shown targets with the given list, leaving editedTargets as they are.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class UpdateTargets(
    val targets: List<RoomInfo.Target>
) : StateTransform({ state: SetUpState ->
    state.copy(targets = targets)
})
