// Stands in for soup.compose.photo (io.github.fornewid:photo-compose), which no registry here
// serves: a box whose content zooms (1x to 3x) and pans under two fingers and goes back to 1x on a
// double tap, as the media detail screen uses it.
package soup.compose.photo

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput

/** The zoom and pan of one PhotoBox. */
class PhotoState {
    var scale by mutableFloatStateOf(1f)
    var offset by mutableStateOf(Offset.Zero)

    fun zoom(by: Float, pan: Offset) {
        scale = (scale * by).coerceIn(1f, 3f)
        offset = if (scale == 1f) Offset.Zero else offset + pan
    }

    fun reset() {
        scale = 1f
        offset = Offset.Zero
    }
}

@Composable
fun rememberPhotoState(): PhotoState = remember { PhotoState() }

@Composable
fun PhotoBox(
    modifier: Modifier = Modifier,
    state: PhotoState = rememberPhotoState(),
    content: @Composable BoxScope.() -> Unit,
) {
    val transformable = rememberTransformableState { zoom, pan, _ -> state.zoom(zoom, pan) }
    Box(
        modifier
            .clipToBounds()
            .transformable(transformable)
            .pointerInput(state) { detectTapGestures(onDoubleTap = { state.reset() }) }
    ) {
        Box(
            Modifier
                .matchParentSize()
                .graphicsLayer {
                    scaleX = state.scale
                    scaleY = state.scale
                    translationX = state.offset.x
                    translationY = state.offset.y
                },
            content = content
        )
    }
}
