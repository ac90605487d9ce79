package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Only in Edit mode: the uploaded original and its thumbnail.
 */
data class ApplyChangedProfileImage(val profileImage: String, val thumbnailImage: String) :
    StateTransform({ state ->
        state as MyProfileState
        state.copy(mode = (state.mode as Edit).copy(profileUrl = profileImage, profileThumbnailUrl = thumbnailImage))
    }, 5)
