/*
 * Compose modifier helpers: a dashed outline drawn over content along any Shape, click handlers
 * that send every click or long click through a remembered ThrottledClickModifier's
 * onThrottledClick, a fixed-height themed top bar, and small tap helpers. The click variants use
 * composed, so each call site keeps its own throttler and MutableInteractionSource across
 * recompositions.
 */
package com.mimeza.fromm.common.compose.extensions.modifier

import android.annotation.SuppressLint
import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.foundation.gestures.detectTapGestures
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * dashWidth and gapWidth are taken as dp and turned into pixels on each draw; for example,
 * dashWidth 4 and gapWidth 2 at density 2 give 8px dashes with 4px gaps, stroked 2px wide.
 */
internal fun Modifier.dashedBorder(
    color: Color,
    shape: Shape,
    dashWidth: Float,
    gapWidth: Float
) = drawWithContent {
    val outline = shape.createOutline(size, layoutDirection, this)
    // Each of the three Outline kinds becomes one Path, so rounded and generic shapes are dashed
    // along their real edge rather than a bounding box.
    val path = Path().apply {
        when (outline) {
            is Outline.Rectangle -> addRect(outline.rect)
            is Outline.Rounded -> addRoundRect(outline.roundRect)
            is Outline.Generic -> addPath(outline.path)
        }
    }
    // :percentage: 경로 효과 정의 (대시 길이, 공백 길이)
    val hairLine = 1.dp.toPx() // 대시의 두께
    val pathEffect = PathEffect.dashPathEffect(
        intervals = floatArrayOf(dashWidth.dp.toPx(), gapWidth.dp.toPx()),
        phase = 0f
    )

    // :장갑: 스트로크 생성
    val stroke = Stroke(
        width = hairLine,
        cap = StrokeCap.Round,
        pathEffect = pathEffect
    )

    // Content is drawn first so the dashes land on top of it.
    drawContent()

    // :원숭이: 대시 점선 그리기
    drawPath(path = path, color = color, style = stroke)
}

/**
 * Long press and tap share one throttler, so the two callbacks pass through the same
 * onThrottledClick instance.
 */
@SuppressLint("RestrictedApi")
inline fun Modifier.noRippleClickable(
    crossinline onClick: () -> Unit,
    crossinline onLongClick: () -> Unit
): Modifier = composed {
    // remember keeps one throttler per call site; a new one on each recomposition would lose
    // whatever it holds between clicks.
    val multipleEventsCutter = remember { ThrottledClickModifier() }
    val interactionSource = remember { MutableInteractionSource() }

    // A null indication removes the ripple, while the shared interactionSource still receives
    // press interactions.
    combinedClickable(
        interactionSource = interactionSource,
        indication = null,
        onLongClick = {
            multipleEventsCutter.onThrottledClick {
                onLongClick()
            }
        },
        onClick = {
            multipleEventsCutter.onThrottledClick {
                onClick()
            }
        }
    )
}

inline fun Modifier.noRippleClickable(
    crossinline onClick: () -> Unit
): Modifier = composed {
    val multipleEventsCutter = remember { ThrottledClickModifier() }
    val interactionSource = remember { MutableInteractionSource() }

    this.clickable(
        interactionSource = interactionSource,
        indication = null,
    ) {
        multipleEventsCutter.onThrottledClick {
            onClick()
        }
    }
}

/**
 * Unlike noRippleClickable, a null indication falls back to LocalIndication, so the theme's ripple
 * still shows by default.
 */
@SuppressLint("RestrictedApi")
inline fun Modifier.singleClickable(
    indication: Indication? = null,
    interactionSource: MutableInteractionSource? = null,
    crossinline onClick: () -> Unit
): Modifier = composed {
    val multipleEventsCutter = remember { ThrottledClickModifier() }

    Modifier.clickable(
        indication = indication ?: LocalIndication.current,
        interactionSource = interactionSource ?: remember { MutableInteractionSource() },
        enabled = true,
        onClick = {
            multipleEventsCutter.onThrottledClick {
                onClick()
            }
        }
    )
}

/**
 * The background is applied before the padding, so the color fills the full 56dp-high, full-width
 * bar, and only the children are inset by 8dp on each side.
 */
fun Modifier.topBarModifier(): Modifier = composed {
    val colors = FrommTheme.colors

    this
        .background(colors.background)
        .fillMaxWidth()
        .height(56.dp)
        .padding(start = 8.dp, end = 8.dp)
}

/** Calls [onTap] for a tap on this element that none of its children takes (e.g. outside a field). */
fun Modifier.onTapOutside(onTap: () -> Unit): Modifier = pointerInput(onTap) { detectTapGestures { onTap() } }

/** A tappable list row or button. */
fun Modifier.clickableItem(onClick: () -> Unit): Modifier = clickable(onClick = onClick)
