/*
 * Builds a SurfaceView and registers on its holder a RootEncoderSurfaceCallback made from this
 * controller, the context and that view.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.content.Context
import android.view.SurfaceView

internal fun RootEncoderCameraController.createSurfaceView(context: Context): SurfaceView {
    return SurfaceView(context).apply {
        holder.addCallback(RootEncoderSurfaceCallback(this@createSurfaceView, context, this))
    }
}
