/*
 * Builds two tappable settings rows and three corner shapes for joining rows into cards. Each row
 * fills the width at a fixed height, clips to the given shape, paints background1 inside that clip
 * and runs onClick on tap. In each row a weighted title area pushes the unweighted description and
 * trailing icon to the end. SettingsItemWithSubTitle adds a second line under the title and can
 * switch the description and icon to the iconPoint color.
 */
package com.mimeza.fromm.feature.arti.settings.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.figures.DefaultIcon as DrawableIcon
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable as handClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme as theme
import com.mimeza.fromm.common.compose.theme.background1
import com.mimeza.fromm.common.compose.theme.body1
import com.mimeza.fromm.common.compose.theme.caption3
import com.mimeza.fromm.common.compose.theme.iconPoint
import com.mimeza.fromm.common.compose.theme.iconSecondary
import com.mimeza.fromm.common.compose.theme.subTitle2
import com.mimeza.fromm.common.compose.theme.textPrimary
import com.mimeza.fromm.common.compose.theme.textSecondary

/**
 * topPadding rounds only the two top corners by 16dp, bottomPadding only the two bottom ones, and
 * fullPadding all four; fullPadding is the default shape of both rows.
 */
val topPadding = RoundedCornerShape(16.dp, 16.dp, 0.dp, 0.dp)
val bottomPadding = RoundedCornerShape(0.dp, 0.dp, 16.dp, 16.dp)
val fullPadding = RoundedCornerShape(16.dp, 16.dp, 16.dp, 16.dp)

@Composable
fun SettingsDefaultItem(
    modifier: Modifier = Modifier,
    title: String = "",
    description: String = "",
    shape: RoundedCornerShape = fullPadding,
    onClick: () -> Unit = {},
) {
    // Modifier order matters here: clip comes before background so the fill takes the rounded
    // shape, and padding comes last so the 16dp start and 12dp end insets sit inside the colored,
    // clickable area rather than outside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(64.dp)
            .clip(shape)
            .background(theme.colors.background1)
            .handClickable(onClick)
            .padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Row measures unweighted children first, so the description and icon get their natural
        // width and the title gets what is left; a long description shrinks the title's space.
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = theme.typography.subTitle2,
            color = theme.colors.textPrimary,
        )
        Text(
            text = description,
            style = theme.typography.body1,
            color = theme.colors.textSecondary,
            modifier = Modifier.padding(end = 4.dp)
        )
        DrawableIcon(
            theme.colors.iconSecondary,
            2131231076
        )
    }
}

@Composable
fun SettingsItemWithSubTitle(
    modifier: Modifier = Modifier,
    title: String = "",
    subTitle: String = "",
    description: String = "",
    willHighlightDescription: Boolean = false,
    shape: RoundedCornerShape = fullPadding,
    onClick: () -> Unit = {}
) {
    // Same modifier chain as SettingsDefaultItem, but 76dp tall to fit two lines of text.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(76.dp)
            .clip(shape)
            .background(theme.colors.background1)
            .handClickable(onClick)
            .padding(start = 16.dp, top = 0.dp, end = 12.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The weighted Column stacks title and subTitle with 4dp between them and, as in the
        // single-line row, takes only the width left after the description and icon.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 4.dp),
                style = theme.typography.subTitle2,
                color = theme.colors.textPrimary
            )
            Text(
                text = subTitle,
                style = theme.typography.caption3,
                color = theme.colors.textSecondary,
            )
        }
        // willHighlightDescription sets both this color and the icon tint below: true paints both
        // in iconPoint, while false leaves the description textSecondary and the icon
        // iconSecondary, matching SettingsDefaultItem.
        Text(
            text = description,
            modifier = Modifier.padding(end = 4.dp),
            style = theme.typography.body1,
            color = if (willHighlightDescription) theme.colors.iconPoint else theme.colors.textSecondary,
        )
        DrawableIcon(
            if (willHighlightDescription) theme.colors.iconPoint else theme.colors.iconSecondary,
            2131231076
        )
    }
}
