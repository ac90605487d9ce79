/*
 * Replaces only editedTargets with the given list; the targets shown on screen stay unchanged.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class UpdateEditedTargets(
    val targets: List<RoomInfo.Target>
) : StateTransform({ state: SetUpState ->
    state.copy(editedTargets = targets)
})
