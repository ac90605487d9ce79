package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class SelectEditedTarget(
    val selectedTarget: RoomInfo.Target
): StateTransform({
    /**
     * Only editedTarget changes; copy keeps every other state field as it was.
     */
    copy(editedTarget = selectedTarget)
})
