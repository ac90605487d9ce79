package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.firestore.local.w_2
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * message may be null; it reaches w_2 without any fallback text.
 */
data class ShowErrorDialog(val message: String?) : StateTransform(w_2(message, 12), 5)
