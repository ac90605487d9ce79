/*
 * Renders one friend-list row in Compose: a circular profile image, a one-line nickname, an
 * optional status line and an optional trailing button. FriendItem lays these out left to right in
 * a Row. When showOfficial is true, it appends OfficialButton wired to onClickOfficial. The row
 * and the button receive separate click callbacks, and all colors and text styles are read from
 * FrommTheme.
 */
package com.mimeza.fromm.arti.friends.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.arti.R
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.common.compose.extensions.modifier.clickableItem
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.bodySmall
import com.mimeza.fromm.common.compose.theme.labelSmall
import com.mimeza.fromm.common.compose.theme.onBackgroundHigh
import com.mimeza.fromm.common.compose.theme.onBackgroundMedium
import com.mimeza.fromm.common.compose.theme.onPrimary
import com.mimeza.fromm.common.compose.theme.titleSmall
import descriptions.ContentDescriptions

/**
 * Only nickname is required. With the defaults, the row shows no status line and no button, and
 * both callbacks do nothing.
 */
@Composable
fun FriendItem(
    modifier: Modifier = Modifier,
    nickname: String,
    profileUrl: String = "",
    statusMessage: String = "",
    showOfficial: Boolean = false,
    onClick: () -> Unit = {},
    onClickOfficial: () -> Unit = {},
) {
    // The background is drawn before padding, and clickableItem is applied before padding, so both
    // span the full padded row and not just its content.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = FrommTheme.colors.background,
                shape = RectangleShape
            )
            .clickableItem(onClick)
            .padding(horizontal = 24.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The size is set before the clip, so the image is cut to a 48 dp circle, and Crop fills
        // that circle. The same drawable serves as both the placeholder and the error image.
        DefaultImage(
            data = profileUrl,
            modifier = Modifier
                .size(48.dp)
                .clip(shape = CircleShape),
            placeHolderResource = R.drawable.img_placeholder_light,
            errorResource = R.drawable.img_placeholder_light,
            contentScale = ContentScale.Crop,
            contentDescription = ContentDescriptions.PROFILE_IMAGE
        )
        Spacer(modifier = Modifier.width(16.dp))
        // weight(1f) gives the text column whatever width is left after the image, the spacers and
        // the button. A long nickname then ellipsizes on one line instead of pushing the button
        // out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = nickname,
                color = FrommTheme.colors.onBackgroundHigh,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = FrommTheme.typography.titleSmall
            )
            // An empty status message skips both the text and its 2 dp spacer, so the nickname is
            // centered on its own.
            if (statusMessage.isNotEmpty()) {
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    text = statusMessage,
                    color = FrommTheme.colors.onBackgroundMedium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = FrommTheme.typography.bodySmall
                )
            }
        }
        // The 8 dp gap is added only together with the button.
        if (showOfficial) {
            Spacer(modifier = Modifier.width(8.dp))
            OfficialButton(onClick = onClickOfficial)
        }
    }
}

/**
 * A 28 dp tall box with 6 dp rounded corners in the primary color. It has no fixed width, so the
 * label plus 8 dp of padding on each side sets how wide it is.
 */
@Composable
fun OfficialButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = modifier
            .height(28.dp)
            .background(
                color = FrommTheme.colors.primary,
                shape = RoundedCornerShape(6.dp)
            )
            .clickableItem(onClick)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        // The label is resolved from a string resource, and onPrimary is the theme color paired
        // with the primary background.
        Text(
            text = stringResource(id = R.string.text_place),
            color = FrommTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.labelSmall
        )
    }
}
