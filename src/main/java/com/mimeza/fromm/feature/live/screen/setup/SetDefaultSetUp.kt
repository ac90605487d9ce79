/*
 * Seeds SetUpState from the given profile and defaults. The title and target go into both the
 * shown and the edited fields, and the single target becomes a one-item list.
 */
package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.arti.friends.StateTransform
import com.mimeza.fromm.domain.live.models.RoomInfo

data class SetDefaultSetUp(
    val nickname: String, val profileUrl: String,
    val defaultTitle: String, val defaultTarget: RoomInfo.Target
) : StateTransform({ state: SetUpState ->
    state.copy(
        nickname = nickname,
        profileUrl = profileUrl,
        liveTitle = defaultTitle,
        targets = listOf(defaultTarget),
        editedLiveTitle = defaultTitle,
        editedTargets = listOf(defaultTarget)
    )
})
