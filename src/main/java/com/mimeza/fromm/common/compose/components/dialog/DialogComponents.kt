/*
 * Builds the app's modal dialogs and a spinning loading image with Compose. DefaultDialog lays out
 * an optional title, a message and up to two buttons. UnknownErrorDialog and CommonErrorDialog
 * fill it with string resources and show only a confirm button. The dialog cannot be dismissed by
 * itself, so the caller has to stop composing it from a button callback.
 */
package com.mimeza.fromm.common.compose.components.dialog

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.mimeza.fromm.common.R

/**
 * ### DefaultDialog
 *
 * 기본 다이얼로그 : annotatedMessage 가 있으면 message 대신 표시, cancelText 가 비어 있으면 취소 버튼 없음
 *
 * @param title String
 * @param message String
 * @param annotatedMessage AnnotatedString?
 * @param confirmText String
 * @param cancelText String
 * @param onConfirmClick () -> Unit
 * @param onCancelClick () -> Unit
 */
@Composable
fun DefaultDialog(
    title: String = "",
    message: String = "",
    annotatedMessage: AnnotatedString? = null,
    confirmText: String = "",
    cancelText: String = "",
    onConfirmClick: () -> Unit = {},
    onCancelClick: () -> Unit = {}
) {
    // Back press and outside taps are turned off and onDismissRequest does nothing, so the dialog
    // stays on screen until the caller removes it from composition.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Surface(shape = RoundedCornerShape(12.dp)) {
            Column(modifier = Modifier.padding(20.dp)) {
                if (title.isNotEmpty()) {
                    Text(text = title)
                }
                // A non-null annotatedMessage always wins, and message is ignored even when it is
                // not empty. If both are absent, no body text is drawn.
                if (annotatedMessage != null) {
                    Text(text = annotatedMessage)
                } else if (message.isNotEmpty()) {
                    Text(text = message)
                }
                // Buttons line up at the end edge, so when the cancel button is shown it sits to
                // the left of confirm.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End
                ) {
                    if (cancelText.isNotEmpty()) {
                        TextButton(onClick = onCancelClick) {
                            Text(text = cancelText)
                        }
                    }
                    // The confirm button is always drawn, even when confirmText is empty, so the
                    // dialog always has at least one button.
                    TextButton(onClick = onConfirmClick) {
                        Text(text = confirmText)
                    }
                }
            }
        }
    }
}

/**
 * ### UnknownErrorDialog
 *
 * 알 수 없는 에러 다이얼로그
 *
 * @param onConfirmClick () -> Unit
 */
@Composable
fun UnknownErrorDialog(
    onConfirmClick: () -> Unit
) {
    // No cancelText is passed, so it stays empty and only the confirm button appears.
    DefaultDialog(
        title = stringResource(id = R.string.common_unknown_error_title),
        message = stringResource(id = R.string.common_network_error_message),
        confirmText = stringResource(id = R.string.dialog_basic_button_confirm),
        onConfirmClick = onConfirmClick
    )
}

/**
 * ### CommonErrorDialog
 *
 * 네트워크 관련 에러 메시지 다이얼로그
 *
 * @param message String
 * @param onConfirmClick () -> Unit
 */
@Composable
fun CommonErrorDialog(
    message: String,
    onConfirmClick: () -> Unit
) {
    // The caller's message becomes the title, and the body is the fixed
    // common_network_error_message text.
    DefaultDialog(
        title = message,
        message = stringResource(id = R.string.common_network_error_message),
        confirmText = stringResource(id = R.string.dialog_basic_button_confirm),
        onConfirmClick = onConfirmClick
    )
}

/**
 * ### RotatingImage
 *
 * 로딩용 이미지
 */
@Composable
fun RotatingImage() {
    // remember keeps one Animatable across recompositions, so the angle is not reset to 0f on each
    // frame.
    val rotation = remember { Animatable(0f) }

    // The Unit key starts the effect only once. The infinite animateTo never returns and stops
    // only when this composable leaves composition.
    LaunchedEffect(Unit) {
        // A linear 1000 ms tween turns the image from 0f to 360f, and Restart then jumps back to
        // 0f. That gives one steady turn per second, so after 250 ms the value is 90f.
        rotation.animateTo(
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            )
        )
    }

    // Reading rotation.value here recomposes the image on every frame. When the value is exactly
    // 0f, the graphicsLayer is skipped, which looks the same as no rotation.
    Image(
        painter = painterResource(id = R.drawable.loading_image1),
        modifier = if (rotation.value == 0f) Modifier.size(80.dp) else Modifier
            .size(80.dp)
            .graphicsLayer(rotationZ = rotation.value),
        contentDescription = "loading",
        contentScale = ContentScale.Fit
    )
}
