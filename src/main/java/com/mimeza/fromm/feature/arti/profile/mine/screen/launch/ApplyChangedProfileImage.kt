package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.inappmessaging.internal.j
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Both URLs reach j in this order: origin first, then thumbnail.
 */
data class ApplyChangedProfileImage(val originUrl: String, val thumbnailUrl: String) :
    StateTransform(j(14, originUrl, thumbnailUrl), 5)
