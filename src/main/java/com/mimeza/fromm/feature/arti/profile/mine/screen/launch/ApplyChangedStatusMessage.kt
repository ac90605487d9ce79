package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.firestore.local.w_2
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * The status message is forwarded without checks; an empty string passes through as is.
 */
data class ApplyChangedStatusMessage(val statusMessage: String) : StateTransform(w_2(statusMessage, 11), 5)
