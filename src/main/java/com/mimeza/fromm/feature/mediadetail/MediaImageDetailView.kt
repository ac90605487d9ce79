/*
 * Lays out a full-screen image viewer: a top bar with a back button, plus a download button only
 * for downloadable items, above an image hosted in a PhotoBox. Button taps go straight to the
 * callbacks, and the download callback receives the same imageUrl that is displayed.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.common.compose.extensions.modifier.topBarModifier
import com.mimeza.fromm.common.compose.theme.FrommTheme
import app.util2.CommonUtils
import soup.compose.photo.PhotoBox
import soup.compose.photo.rememberPhotoState

@Composable
fun MediaImageDetailView(
    imageUrl: String,
    downloadable: Boolean,
    errorResource: Int,
    onClickBack: () -> Unit,
    onClickDownload: (String) -> Unit
) {
    Scaffold(
        topBar = {
            Row(
                modifier = Modifier.topBarModifier(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onClickBack) {
                    Icon(
                        painter = painterResource(R.drawable.ic_arrow_back),
                        contentDescription = null
                    )
                }
                // The weighted spacer takes all the free width, which pushes the download button
                // to the far end of the bar.
                Spacer(modifier = Modifier.weight(1f))
                // When downloadable is false, no download button is composed, so onClickDownload
                // is never called from this view.
                if (downloadable) {
                    IconButton(onClick = { onClickDownload(imageUrl) }) {
                        Icon(
                            painter = painterResource(R.drawable.ic_download),
                            contentDescription = null
                        )
                    }
                }
            }
        }
    ) { paddingValues ->
        val photoState = rememberPhotoState()
        // padding(paddingValues) keeps the image clear of the Scaffold's top bar, and the
        // background fills the rest of the area with the theme colour.
        PhotoBox(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .background(FrommTheme.colors.background),
            state = photoState
        ) {
            // ContentScale.Fit scales the whole image to fit inside the box while keeping its
            // aspect ratio, so nothing is cropped. The cookie is the same value that downloadMedia
            // sends as its Cookie header.
            DefaultImage(
                data = imageUrl,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                errorResource = errorResource,
                contentDescription = "image",
                contentScale = ContentScale.Fit,
                cookie = CommonUtils.firstString
            )
        }
    }
}
