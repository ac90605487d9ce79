/*
 * Draws a tappable row with a circular profile picture, the nickname, a "View Profile" prompt and
 * a caret. CoilImage loads the picture from profileUrl through a Coil request that caches on disk
 * under that URL. The bundled img_profile_default drawable fills in while loading, on failure and
 * in previews. The row shares fullPadding and the background1 fill with the other settings rows,
 * but it caps its height instead of fixing it.
 */
package com.mimeza.fromm.feature.arti.settings.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import coil3.compose.LocalPlatformContext
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.crossfade
import coil3.size.Scale
import com.adamglin.PhosphorIcons
import com.adamglin.phosphoricons.Regular
import com.adamglin.phosphoricons.regular.CaretRight
import com.mimeza.fromm.R
import com.mimeza.fromm.common.compose.theme.theme
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.coil3.CoilImage
import com.skydoves.landscapist.components.rememberImageComponent
import com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin

/**
 * Unlike the other settings rows, this one attaches its click handler with clickable directly
 * rather than through the shared click extension.
 */
@Composable
fun SettingsProfileItem(
    modifier: Modifier = Modifier,
    nick: String = "",
    profileUrl: String = "",
    shape: RoundedCornerShape = fullPadding,
    onClick: () -> Unit = {},
) {
    // heightIn only caps the row at 76dp, and the 52dp picture plus 12dp padding above and below
    // reaches exactly that cap. A null indication runs onClick with no ripple, and the remembered
    // interaction source survives recomposition. mergeDescendants lets accessibility services read
    // the whole row as one node.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = 76.dp)
            .clip(shape)
            .background(theme.colors.background1)
            .clickable(
                indication = null,
                interactionSource = remember { MutableInteractionSource() }
            ) { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // with makes the default drawable id the receiver, so this@with inside the plugin builder
        // refers to that id; the loading and failure slots name the same drawable directly.
        with(R.drawable.img_profile_default) {
            // Applying clip before width and aspectRatio gives a 52 by 52dp circle, with
            // background2 drawn in the same circle behind the picture. diskCacheKey is the URL
            // itself, so the same URL reuses one disk entry. With crossfade off, the loaded image
            // replaces the placeholder at once, and FillBounds stretches it to the square without
            // keeping its aspect ratio.
            CoilImage(
                imageModel = { profileUrl },
                modifier = Modifier.clip(CircleShape).width(52.dp).aspectRatio(1f).then(
                    Modifier.background(
                        theme.colors.background2,
                        shape = CircleShape
                    )
                ),
                component = rememberImageComponent {
                    +PlaceholderPlugin.Loading(
                        painterResource(this@with)
                    )
                    +PlaceholderPlugin.Failure(
                        painterResource(this@with)
                    )
                },
                failure = {
                    Image(
                        modifier = Modifier.fillMaxSize().size(1.dp),
                        painter = painterResource(id = R.drawable.img_profile_default),
                        contentDescription = null
                    )
                },
                loading = {
                    Image(
                        modifier = Modifier.fillMaxSize().size(1.dp),
                        painter = painterResource(id = R.drawable.img_profile_default),
                        contentDescription = null
                    )
                },
                previewPlaceholder = with(R.drawable.img_profile_default) { painterResource(this) },
                requestBuilder = {
                    ImageRequest.Builder(LocalPlatformContext.current)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey(profileUrl).data(data = profileUrl).scale(Scale.FILL)
                        .crossfade(false)

                },
                imageOptions = ImageOptions(
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                ),
            )
        }
        // The nickname takes the width left after the prompt and caret, starts 12dp from the
        // picture, and wraps to at most two lines.
        Text(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            text = nick,
            style = theme.typography.body,
            color = theme.colors.textPrimary,
            maxLines = 2
        )
        // The prompt is a fixed literal rather than a parameter, so every caller shows the same
        // text.
        Text(
            text = "View Profile",
            style = theme.typography.body1,
            color = theme.colors.textSecondary,
            modifier = Modifier.padding(end = 4.dp)
        )
        // The caret is tinted iconSecondary, the same as the trailing icon of the non-highlighted
        // settings rows.
        Icon(
            imageVector = PhosphorIcons.Regular.CaretRight,
            contentDescription = null,
            tint = theme.colors.iconSecondary
        )
    }
}
