/*
 * Maps the controller's facing onto the camera helper's facing and writes it onto the current
 * camera source. Nothing happens when there is no source or the facing already matches. The source
 * is restarted only while its preview is enabled, so a stopped source just keeps the new facing
 * for later.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import com.mimeza.fromm.feature.live.utils.CameraController
import com.pedro.encoder.input.video.CameraHelper

internal fun RootEncoderCameraController.switchFacing(facing: CameraController.Facing) {
    val targetFacing = when (facing) {
        CameraController.Facing.FRONT -> CameraHelper.Facing.FRONT
        CameraController.Facing.BACK -> CameraHelper.Facing.BACK
        else -> return
    }
    val source = cameraSource ?: return
    if (source.facing == targetFacing) {
        return
    }
    source.facing = targetFacing
    if (source.config.previewEnabled) {
        // Restart the running camera so the new facing takes effect
        source.d()
        // The restart call is skipped when the source has no surface texture.
        source.surfaceTexture?.let { texture -> source.c(texture) }
    }
}
