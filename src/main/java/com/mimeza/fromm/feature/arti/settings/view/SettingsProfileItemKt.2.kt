/*
 * Draws a settings row with a circular profile picture, a nickname above a fixed subtitle, and a
 * trailing arrow icon. The caller supplies the row's modifier, corner shape and click handler, and
 * all other content comes from parameters or resources. The modifier chain is ordered so that the
 * row is clipped before it is painted. The click is attached before the inner padding, so the
 * whole row, padding included, responds to taps.
 */
package com.mimeza.fromm.feature.arti.settings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.figures.DefaultIcon
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable as customClickable
import com.mimeza.fromm.feature.arti.settings.R
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.body
import com.mimeza.fromm.common.compose.theme.icon
import com.mimeza.fromm.common.compose.theme.primaryText
import com.mimeza.fromm.common.compose.theme.secondaryText
import com.mimeza.fromm.common.compose.theme.title

/**
 * Every parameter has a default, so a preview or caller can omit any of them. An empty nick shows
 * a blank title line.
 */
@Composable
fun SettingsProfileItem(
    modifier: Modifier = Modifier,
    nick: String = "",
    profileUrl: String = "",
    shape: RoundedCornerShape = fullPadding,
    onClick: () -> Unit = {}
) {
    // Clipping comes before the background, so the background follows the rounded shape. The fixed
    // 96dp height leaves room for the 64dp picture.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(96.dp)
            .clip(shape)
            .background(FrommTheme.colors.background)
            .customClickable(onClick)
            .padding(start = 16.dp, end = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The placeholder and the error image are the same drawable, so a picture that is still
        // loading and one that failed to load look the same.
        DefaultImage(
            data = profileUrl,
            modifier = Modifier
                .size(64.dp)
                .clip(CircleShape),
            placeHolderResource = R.drawable.img_nonprofile,
            errorResource = R.drawable.img_nonprofile
        )
        // The weight makes this column take all the width left after the picture and the icon,
        // which pushes the icon to the row's end.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f)
        ) {
            Text(
                text = nick,
                modifier = Modifier.padding(bottom = 4.dp),
                color = FrommTheme.colors.primaryText,
                style = FrommTheme.typography.title
            )
            // The subtitle is a fixed string resource and does not change with the state.
            Text(
                text = stringResource(R.string.title_settings_general),
                color = FrommTheme.colors.secondaryText,
                style = FrommTheme.typography.body
            )
        }
        // The icon has no click handler of its own, so tapping it triggers the row's onClick.
        DefaultIcon(
            drawableResId = R.drawable.ic_gofor,
            tint = FrommTheme.colors.icon
        )
    }
}
