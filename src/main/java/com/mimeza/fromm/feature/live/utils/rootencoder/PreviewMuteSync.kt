/*
 * Sets the audio settings' mute flag to the requested value, and writes it only when it differs.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

internal fun RootEncoderCameraController.setMuted(isMute: Boolean) {
    val settings = audioConfig.audioSettings
    if (isMute) {
        if (!settings.isMuted) {
            settings.isMuted = true
        }
    } else {
        if (settings.isMuted) {
            settings.isMuted = false
        }
    }
}
