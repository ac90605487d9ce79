/*
 * Each pass draws only when the surface exists and yields a canvas; otherwise it just waits.
 */
package com.mimeza.fromm.feature.live.utils.rootencoder

import android.graphics.Bitmap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

// Draws the background with the icon centred on top, once per frame, until stopped.
internal suspend fun RootEncoderBitmapSource.drawLoop(scaledBackground: Bitmap) {
    while (running) {
        try {
            val canvas = surface?.lockCanvas(null)
            if (canvas != null) {
                canvas.drawBitmap(scaledBackground, 0f, 0f, null)
                // A 1280-wide background with a 200-wide icon gives iconX = 540.
                val iconX = (scaledBackground.width - iconBitmap.width) / 2f
                val iconY = (scaledBackground.height - iconBitmap.height) / 2f
                canvas.drawBitmap(iconBitmap, iconX, iconY, null)
                surface?.unlockCanvasAndPost(canvas)
            }
            // With frameRate 30 the integer division gives a 33 ms wait.
            delay(1000L / frameRate)
        } catch (e: CancellationException) {
            // Cancellation is rethrown to end the loop; any other exception ends only the current
            // pass.
            throw e
        } catch (e: Exception) {
        }
    }
}
