/*
 * Provides two reusable row-style buttons that draw themed text and an optional trailing icon.
 * DefaultButton derives its background opacity from the enabled flag and routes every click
 * through a remembered wrapper, so disabled buttons still show the click effect but never call
 * onClick. TitleContentButton stacks a title above a content line and falls back to placeholder
 * text when the content is empty. Both read colors and text styles from FrommTheme and attach
 * clicks through the singleClickable modifier.
 */
package com.mimeza.fromm.common.compose.components.button

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.R
import com.mimeza.fromm.common.compose.theme.buttonBackground
import com.mimeza.fromm.common.compose.theme.buttonText
import com.mimeza.fromm.common.compose.theme.gray
import com.mimeza.fromm.common.compose.theme.icon
import com.mimeza.fromm.common.compose.theme.title
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable as customClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * @param modifier - 버튼을 감쌀 modifier
 * @param text - 버튼 텍스트
 * @param icon - 버튼 아이콘
 * @param textColor - 버튼 텍스트 색상
 * @param backgroundColor - 버튼 background color
 * @param backgroundAlpha - 버튼 background alpha
 * @param iconColor - 버튼 아이콘 색상
 * @param isEnabled - 버튼 활성화 여부
 * @param height - 버튼 높이(dp)
 * @param textStyle - 버튼 텍스트 스타일
 * @param onClick - 버튼 클릭 콜백
 */
@Composable
fun DefaultButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    textColor: Color = FrommTheme.colors.buttonText,
    backgroundColor: Color = FrommTheme.colors.buttonBackground,
    backgroundAlpha: Float? = null,
    iconColor: Color = FrommTheme.colors.buttonText,
    isEnabled: Boolean = false,
    height: Float = 56f,
    textStyle: TextStyle = FrommTheme.typography.heading5_SemiBold,
    onClick: () -> Unit,
) {
    // An explicit backgroundAlpha always wins; otherwise an enabled button is opaque and a
    // disabled one is faded. With the defaults (isEnabled false, no alpha) this gives 0.24.
    val alpha = backgroundAlpha ?: if (isEnabled) 1f else 0.24f
    // The height Float is read as dp, so the default 56f gives a 56dp button. Background and clip
    // use the same 8dp corner radius, which keeps the ripple inside the rounded shape.
    val buttonModifier = modifier
        .fillMaxWidth()
        .height(height.dp)
        .background(
            backgroundColor.copy(alpha = alpha),
            shape = RoundedCornerShape(8.dp)
        )
        .clip(RoundedCornerShape(8.dp))

    // Clicks are ignored while the button is disabled
    val onClickWrapper = remember(onClick, isEnabled) {
        { if (isEnabled) onClick() }
    }

    // The clickable modifier is attached whatever isEnabled is. Enabling is enforced only by
    // onClickWrapper. The interaction source is remembered so it survives recomposition.
    Row(
        modifier = buttonModifier.customClickable(
            indication = ripple(),
            interactionSource = remember { MutableInteractionSource() },
            onClick = onClickWrapper
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center,
    ) {
        // Text sits centered in the row because of the row's Arrangement.Center.
        Text(
            text = text,
            color = textColor,
            style = textStyle,
            textAlign = TextAlign.Center
        )
        // When an icon is given it follows the text with an 8dp gap at 16dp size, and the text
        // plus icon group stays centered.
        if(icon != null) {
            Icon(
                painter = icon,
                contentDescription = "buttonIcon",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp),
                tint = iconColor
            )
        }
    }
}

/**
 * The defaults let the row render with empty strings and a no-op click.
 */
@Composable
fun TitleContentButton(
    modifier: Modifier = Modifier,
    title: String = "",
    content: String = "",
    emptyText: String = "",
    onClick: () -> Unit = {}
) {
    // Padding is applied before customClickable, so the 24dp/16dp margins lie outside the
    // clickable area.
    Row(
        modifier = modifier
            .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth()
            .customClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ){
        // weight(1f) gives the text column all the width left after the 24dp edit icon.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(),
                color = FrommTheme.colors.title,
                style = FrommTheme.typography.heading5_Medium,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.size(4.dp))
            // Empty content shows emptyText in gray, and other content shows in primary. For
            // example, content "" with emptyText "None" displays "None" in gray.
            val textInfo = if(content.isEmpty()) emptyText else content
            val fontColor = if(content.isEmpty()) FrommTheme.colors.gray else FrommTheme.colors.primary
            Text(
                text = textInfo,
                modifier = Modifier.fillMaxWidth(),
                color = fontColor,
                style = FrommTheme.typography.body1_Normal,
                textAlign = TextAlign.Start
            )
        }
        // The edit icon is a fixed 24dp trailing element that is always drawn, whatever the
        // content.
        Icon(
            painter = painterResource(id = R.drawable.ic_edit_more),
            modifier = Modifier.size(24.dp),
            tint = FrommTheme.colors.icon,
            contentDescription = "edit button"
        )
    }
}
