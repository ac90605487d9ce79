/*
 * State transform that refreshes an ImageUploadState with its URIs; toString reports it as
 * Initialize.
 */
package com.mimeza.fromm.star.ui.chat.uploadimage

import com.mimeza.fromm.arti.friends.StateTransform

data class InitializeWithUris(val uris: List<String>) : StateTransform({ state: ImageUploadState -> state.refresh(uris) }) {
    override fun toString(): String = "Initialize(uris=$uris)"
}
