/*
 * State transform that replaces the setup state's edited targets with a one-element list holding
 * the chosen target.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class SelectEditedTarget(
    val selectedTarget: RoomInfo.Target
): StateTransform({ state: SetUpState ->
    state.copy(editedTargets = listOf(selectedTarget))
})
