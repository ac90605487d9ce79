/*
 * Provides one shared callback object whose invoke does nothing, usable as a default handler.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

internal object CameraSourceErrorNoOp: () -> Unit {
    override fun invoke() {
        // no-op
    }
}
