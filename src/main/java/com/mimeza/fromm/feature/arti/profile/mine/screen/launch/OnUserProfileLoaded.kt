package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform
import auth.model.Profile

/**
 * A screen opened in edit mode starts editing the loaded profile; otherwise it shows it.
 */
data class OnUserProfileLoaded(val profile: Profile, val editMode: Boolean) : StateTransform({ state ->
    (state as MyProfileState).copy(
        mode = if (editMode) Edit(profile, null, null, null, null, null) else com.mimeza.fromm.feature.arti.profile.mine.screen.launch.Profile(profile),
        editMode = editMode,
    )
}, 5)
