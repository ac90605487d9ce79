package com.mimeza.fromm.star.ui.chat.uploadimage

import android.net.Uri
import com.mimeza.fromm.arti.friends.StateTransform

/**
 * Applies refresh(uris) to the state; logs print it as Initialize.
 */
data class InitializeWithUris(val uris: List<Uri>) : StateTransform({ it.refresh(uris) }, 13) {
    override fun toString(): String = "Initialize(uris=$uris)"
}
