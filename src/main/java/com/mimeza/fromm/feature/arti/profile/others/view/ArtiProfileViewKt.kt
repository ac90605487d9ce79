/*
 * Renders another user's profile as a full-screen layered screen: a cropped background image, a
 * dark overlay, a top bar with a close button and an optional info button, and a bottom block with
 * a round avatar, the name and a status message. ArtiProfileView stacks these layers in a Box and
 * passes its click callbacks straight down to two private sections. Those sections hold no state
 * of their own, so every tap is reported to the caller, which owns all data and navigation.
 */
package com.mimeza.fromm.feature.arti.profile.others.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.arti.R
import constants.ImageConstants

@Composable
fun ArtiProfileView(
    modifier: Modifier = Modifier,
    profileUrl: String,
    name: String,
    backgroundUrl: String,
    statusMessage: String,
    showInfoButton: Boolean,
    onClickClose: () -> Unit,
    onClickInfo: () -> Unit,
    onClickBackground: () -> Unit,
    onClickProfile: () -> Unit,
) {
    // The navigation bar inset pads the whole Box, so the background image and the bottom info
    // block both end above the navigation bar rather than drawing under it.
    Box(modifier = modifier.navigationBarsPadding()) {
        // The same value is used as both the placeholder and the error resource, so a loading
        // image and a failed one look identical. Crop fills the whole Box without leaving empty
        // bands.
        DefaultImage(
            data = backgroundUrl,
            modifier = Modifier
                .fillMaxSize()
                .singleClickable(onClick = onClickBackground),
            placeHolderResource = 2131231308,
            errorResource = 2131231308,
            contentScale = ContentScale.Crop,
            contentDescription = ImageConstants.DESCRIPTION,
        )

        // Dims the background image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.3f))
        )

        // Box draws its children in order, so the header sits on top of the dim overlay and is not
        // darkened by it. The status bar padding is applied only here, which keeps the background
        // free to start at the top of the Box while the buttons stay clear of the status bar.
        ProfileHeaderView(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .statusBarsPadding(),
            showInfoButton = showInfoButton,
            onClickClose = onClickClose,
            onClickInfo = onClickInfo,
        )

        ProfileInfoView(
            modifier = Modifier.align(Alignment.BottomCenter),
            profileUrl = profileUrl,
            name = name,
            statusMessage = statusMessage,
            onClickProfile = onClickProfile,
        )
    }
}

/**
 * Lays out a 56dp bar whose icons carry no content description.
 */
@Composable
private fun ProfileHeaderView(
    modifier: Modifier = Modifier,
    showInfoButton: Boolean,
    onClickClose: () -> Unit = {},
    onClickInfo: () -> Unit = {},
) {
    Row(
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = onClickClose,
            modifier = Modifier.size(48.dp),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_header_back),
                contentDescription = null,
            )
        }

        // The weighted spacer takes all the width left over, pushing the info button to the end
        // edge. When the info button is hidden, the spacer simply fills the rest of the row.
        Spacer(modifier = Modifier.weight(1f))

        if (showInfoButton) {
            IconButton(
                onClick = onClickInfo,
                modifier = Modifier.size(48.dp),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_setting24),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * The empty defaults let this be called without data, which yields an empty name, an empty status
 * and a non-clickable avatar action.
 */
@Composable
private fun ProfileInfoView(
    modifier: Modifier = Modifier,
    profileUrl: String = "",
    name: String = "",
    statusMessage: String = "",
    onClickProfile: () -> Unit = {}
) {
    // The fixed height anchors the block to the bottom of the screen, and its content is laid out
    // from the top of that block. For example, 338dp minus the 120dp avatar and the two 12dp
    // spacers leaves 194dp for the two texts.
    Column(
        modifier = modifier
            .height(338.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The clip comes before the border and the click handling, so the image and any click
        // indication are drawn inside the circle.
        DefaultImage(
            data = profileUrl,
            modifier = Modifier
                .size(120.dp)
                .clip(CircleShape)
                .border(1.dp, Color(0x12CCD6FF), CircleShape)
                .singleClickable(onClick = onClickProfile),
            placeHolderResource = R.drawable.default_profile_image,
            errorResource = R.drawable.default_profile_image,
            contentDescription = ImageConstants.DESCRIPTION,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            text = name,
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FrommTheme.typography.heading5_SemiBold,
        )

        Spacer(modifier = Modifier.height(12.dp))

        // Unlike the name above, no line limit is set here, so a long status message wraps over
        // several lines within the remaining height of the column.
        Text(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            text = statusMessage,
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = FrommTheme.typography.body4_Normal,
        )
    }
}
