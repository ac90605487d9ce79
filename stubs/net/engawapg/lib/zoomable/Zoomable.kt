// Stands in for the Zoomable library (net.engawapg.lib:zoomable), which no registry here serves:
// pinch zoom (1x to the state's maximum) and pan of a composable, reset to 1x when zoomed out.
package net.engawapg.lib.zoomable

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

class ZoomState(val maxScale: Float) {
    var scale by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset.Zero)
}

@Composable
fun rememberZoomState(maxScale: Float = 5f): ZoomState = remember { ZoomState(maxScale) }

fun Modifier.zoomable(zoomState: ZoomState): Modifier = pointerInput(zoomState) {
    detectTransformGestures { _, pan, zoom, _ ->
        zoomState.scale = (zoomState.scale * zoom).coerceIn(1f, zoomState.maxScale)
        zoomState.offset = if (zoomState.scale == 1f) Offset.Zero else zoomState.offset + pan
    }
}.graphicsLayer {
    scaleX = zoomState.scale
    scaleY = zoomState.scale
    translationX = zoomState.offset.x
    translationY = zoomState.offset.y
}
