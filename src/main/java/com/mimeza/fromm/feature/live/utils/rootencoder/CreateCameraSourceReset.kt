/*
 * Clears the controller's camera source first, then fires its camera error callback, so the
 * callback already sees no source.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

internal fun RootEncoderCameraController.resetCameraSource() {
    cameraSource = null
    onCameraError()
}
