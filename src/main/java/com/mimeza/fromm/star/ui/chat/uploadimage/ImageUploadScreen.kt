package com.mimeza.fromm.star.ui.chat.uploadimage

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.figures.UriImage
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.star.R
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Image upload screen composable.
 */
@Composable
fun ImageUploadScreen(
    activity: Activity,
    uris: List<Uri>,
    navigation: (ImageUploadEffect) -> Unit,
    viewModel: ImageUploadViewModel
) {
    val context = LocalContext.current
    val state by viewModel.uiState.collectAsState()
    // The page count lambda reads uris.size, so the pager follows the list it was given.
    val pagerState = rememberPagerState(pageCount = { uris.size })

    // Back presses go to the view model as an intent rather than leaving the screen directly.
    BackHandler(onBack = { viewModel.onAction(Intent.OnBackPressed) })

    // Effect wiring runs from the onCreate callback, not from every recomposition of this body.
    ComposableLifecycle(
        onCreate = {
            imageUploadLifecycleEffect(
                viewModel = viewModel,
                navigation = navigation,
                uris = uris
            )
        }
    )

    FrommTheme {
        imageUploadContent(
            viewModel = viewModel,
            context = context,
            activity = activity,
            state = state,
            pagerState = pagerState
        )
    }
}

/**
 * A single image viewer slide with pinch-zoom capability.
 */
@Composable
fun ImageSliderItemView(
    uri: String = "",
    minScale: Int = 1,
    maxScale: Int = 5,
    onTap: (Offset) -> Unit = {}
) {
    val zoomState = rememberZoomState()

    // The same placeholder drawable is passed for both drawable arguments.
    UriImage(
        Uri.parse(uri),
        Modifier.fillMaxWidth().zoomable(zoomState),
        R.drawable.default_loading_photo_placeholder,
        R.drawable.default_loading_photo_placeholder,
        contentScale = ContentScale.Fit
    )
}

/**
 * The main horizontal pager that shows the images and a page indication label.
 */
@Composable
fun ImageSliderView(
    list: List<Uri>,
    pagerState: PagerState,
    onAction: (Intent) -> Unit,
    onPageChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no images nothing is composed, so the label never reads "1/0".
    if (list.isEmpty()) return

    // Restarts only when pagerState changes; snapshotFlow reports the first page and then each
    // change.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageChanged(page) }
    }

    Box(modifier = modifier) {
        // Pages are keyed by uri, so each uri must appear once in the list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(FrommTheme.colors.imageBackground),
            key = { page -> list[page] },
            pageContent = { page ->
                ImageSliderItemView(
                    uri = list[page].toString(),
                    onTap = { onAction(Intent.OnImageTapped) }
                )
            }
        )
        // currentPage starts at zero, so the first of three pages shows "1/3".
        Text(
            text = "${pagerState.currentPage + 1}/${list.size}",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .background(FrommTheme.colors.pageIndicatorBackground, RoundedCornerShape(100))
                .padding(start = 10.dp, top = 7.dp, end = 10.dp, bottom = 7.dp),
            color = FrommTheme.colors.pageIndicatorText,
            style = FrommTheme.typography.caption
        )
        // The page index is read when the click happens, so it names the page on screen then.
        IconButton(
            onClick = { onAction(Intent.OnCloseClicked(pagerState.currentPage)) },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(FrommTheme.colors.closeButtonBackground)
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}
