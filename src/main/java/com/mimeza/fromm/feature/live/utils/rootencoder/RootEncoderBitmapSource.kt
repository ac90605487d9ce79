/*
 * Streams a still bitmap as video. c scales the bitmap to the output size, wraps the given texture
 * in a Surface and starts a background coroutine to draw it. d stops that coroutine and releases
 * the surface. The running flag, set by c and cleared by d, is what b reports.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.core.graphics.scale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class RootEncoderBitmapSource(
    private val sourceBitmap: Bitmap,
    internal val iconBitmap: Bitmap
) : com.pedro.library.rtmp.VideoSource() {
    /**
     * Volatile so that threads other than the one calling c or d read the latest value.
     */
    @Volatile
    internal var running = false

    private var renderJob: Job? = null
    internal var surface: Surface? = null

    /**
     * Does nothing; the drawing size is read in c instead.
     */
    override fun a(width: Int, height: Int) {
    }

    override fun b(): Boolean = running

    override fun c(texture: SurfaceTexture) {
        // Swap the output dimensions when the source is rotated sideways
        val (targetWidth, targetHeight) = if (f == 90 || f == 270) {
            d to c
        } else {
            c to d
        }

        // Example: with c 1280, d 720 and f 90, the bitmap and texture buffer both become 720 by
        // 1280.
        val scaledBitmap = sourceBitmap.scale(targetWidth, targetHeight)
        texture.setDefaultBufferSize(targetWidth, targetHeight)
        surface = Surface(texture)
        running = true

        // Cancelling the earlier job keeps a repeated c call from leaving two draw loops running.
        renderJob?.cancel()
        renderJob = CoroutineScope(Dispatchers.Default).launch {
            drawLoop(scaledBitmap)
        }
    }

    override fun d() {
        running = false
        renderJob?.cancel()
        surface?.release()
        // Clearing the field means a second d call finds null and skips release.
        surface = null
    }

}
