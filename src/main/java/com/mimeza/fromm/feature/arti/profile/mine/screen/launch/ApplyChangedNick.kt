package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import com.google.firebase.firestore.local.w_2
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * The nick goes straight to w_2 with 10; it is not trimmed or checked here.
 */
data class ApplyChangedNick(val nick: String) : StateTransform(w_2(nick, 10), 5)
