package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.firestore.local.w_2
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * As a data class, equality depends only on url, so equal URLs compare equal.
 */
data class ApplyChangedBackgroundImage(val url: String) : StateTransform(w_2(url, 9), 5)
