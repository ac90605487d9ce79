package com.mimeza.fromm.common.compose.components.snackbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.alternateBackground
import com.mimeza.fromm.common.compose.theme.blackBackground
import com.mimeza.fromm.common.compose.theme.snackBarText

/**
 * Snack bar 입니다.
 *
 * @param modifier Composables 또는 레이아웃 요소의 표시, 동작, 레이아웃 등을 고려한 확장함수입니다.
 * @param message Snack bar 에 표시될 메세지입니다.
 * @param background Snack bar 의 배경 컬러 테마입니다.
 * @param showIcon 메세지의 좌측 아이콘 표시 여부입니다.
 * @param iconTint 아이콘 표시 시 아이콘의 tint 값입니다.
 * @param padding Snack bar 내부의 패딩 값입니다.
 * @param shape Snack bar 의 모양입니다.
 * @param elevation Snack bar 내의 아이콘과 메세지 사이 간격입니다.
 */
@Composable
fun FrommSnackBar(
    modifier: Modifier = Modifier,
    message: String,
    background: FrommSnackBarBackground = FrommSnackBarBackground.BLACK,
    showIcon: Boolean? = false,
    iconTint: Color? = null,
    padding: PaddingValues = PaddingValues(
        horizontal = 24.dp,
        vertical = 16.dp
    ),
    shape: Shape = RoundedCornerShape(8.dp),
    elevation: Dp = 12.dp,
) {
    // Only BLACK maps to blackBackground; every other value falls back to alternateBackground.
    val backgroundColor = when (background) {
        FrommSnackBarBackground.BLACK -> FrommTheme.colors.blackBackground
        else -> FrommTheme.colors.alternateBackground
    }
    val textColor = FrommTheme.colors.snackBarText
    val typography = FrommTheme.typography

    // Alpha comes after background in the chain, so only the icon and text draw at 80% opacity and
    // the background stays opaque. elevation sets the gap between icon and text.
    Row(
        modifier = modifier
            .width(343.dp)
            .wrapContentHeight()
            .clip(shape)
            .background(backgroundColor)
            .alpha(0.8f)
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(elevation),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null showIcon is treated the same as false.
        if (showIcon == true) {
            // A null iconTint becomes Color.Unspecified, so the drawable keeps its own colors.
            Icon(
                painter = painterResource(id = R.drawable.ic_checked),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = iconTint ?: Color.Unspecified
            )
        }
        Text(
            text = message,
            color = textColor,
            textAlign = TextAlign.Start,
            lineHeight = 18.sp,
            softWrap = true,
            style = typography.body3_Normal
        )
    }
}

/**
 * Snack bar 컨테이너입니다. [SnackBarController] 의 snackBarState 를 관찰해서 [FrommSnackBarViewWrapper] 에 전달합니다.
 */
@Composable
fun FrommSnackBarHost(hostState: SnackBarController) {
    // The state holder is captured once, so a different hostState passed later is not observed.
    val snackBarState = remember { hostState.snackBarState }
    // Keyed by the current data. Each new value cancels the previous run before clearing it
    // again, and an equal FrommSnackBarData does not restart it.
    LaunchedEffect(snackBarState.value) {
        FrommSnackBarHostEffect(hostState, snackBarState)
    }

    FrommSnackBarViewWrapper(data = snackBarState.value)
}

/**
 * 세로 슬라이드와 페이드 애니메이션으로 [FrommSnackBar] 를 표시합니다.
 *
 * @param modifier Composables 또는 레이아웃 요소의 표시, 동작, 레이아웃 등을 고려한 확장함수입니다.
 * @param message Snack bar 에 표시될 메세지입니다.
 * @param background Snack bar 의 배경 컬러 테마입니다.
 * @param showIcon 메세지의 좌측 아이콘 표시 여부입니다.
 * @param iconTint 아이콘 표시 시 아이콘의 tint 값입니다.
 * @param padding Snack bar 내부의 패딩 값입니다.
 * @param shape Snack bar 의 모양입니다.
 * @param elevation Snack bar 내의 아이콘과 메세지 사이 간격입니다.
 */
@Composable
fun FrommSnackBarView(
    modifier: Modifier = Modifier,
    message: String,
    background: FrommSnackBarBackground = FrommSnackBarBackground.BLACK,
    showIcon: Boolean? = false,
    iconTint: Color? = null,
    padding: PaddingValues = PaddingValues(
        horizontal = 24.dp,
        vertical = 16.dp
    ),
    shape: Shape = RoundedCornerShape(8.dp),
    elevation: Dp = 12.dp,
) {
    val density = LocalDensity.current
    // Starts false and is set true after the first composition, so AnimatedVisibility sees a
    // false-to-true change and plays the enter animation. Starting true would skip it.
    val visible = remember { mutableStateOf(false) }

    LaunchedEffect(Unit) { visible.value = true }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        // Enter starts 40.dp above the resting position, which is -110 px at density 2.75.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically(
                initialOffsetY = { with(density) { -40.dp.roundToPx() } }
            ) + fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() + fadeOut(),
        ) {
            FrommSnackBar(
                modifier = modifier,
                message = message,
                background = background,
                showIcon = showIcon,
                iconTint = iconTint,
                padding = padding,
                shape = shape,
                elevation = elevation
            )
        }
    }
}

/**
 * data 가 있을 때 [FrommSnackBarView] 를 표시합니다.
 */
@Composable
fun FrommSnackBarViewWrapper(data: FrommSnackBarData?) {
    // Replacing one non-null data with another keeps this view composed, so the remembered
    // visibility stays true and the content updates without replaying the enter animation.
    if (data != null) {
        // Only message, background and showIcon are forwarded. Tint, padding, shape and spacing
        // use the defaults.
        FrommSnackBarView(
            message = data.message,
            background = data.background,
            showIcon = data.showIcon
        )
    }
}
