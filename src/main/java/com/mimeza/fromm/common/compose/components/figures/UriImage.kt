package com.mimeza.fromm.common.compose.components.figures

import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage

/** The image at a local or remote uri, with a placeholder while it loads and another if it fails. */
@Composable
fun UriImage(
    uri: Uri,
    modifier: Modifier,
    @DrawableRes placeholder: Int,
    @DrawableRes error: Int,
    contentScale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = uri,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(placeholder),
        error = painterResource(error),
        contentScale = contentScale,
    )
}
