/*
 * Shows the picked images for upload and forwards the user's choices to ImageUploadViewModel. The
 * uris go to the view model once as Initialize, and the screen then draws state.croppedImages in a
 * horizontal pager with a page counter and a crop bar. Clicks, page changes and dialog dismissals
 * are wrapped in small action objects built around the view model, so the composables only pass
 * events on. The view model's effect flow is filtered down to UploadImageUiState values and handed
 * to onActionListener. state.dialog decides which dialog, if any, appears over the screen.
 */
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Crop
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import kotlinx.coroutines.launch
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
import com.mimeza.fromm.star.R
import net.engawapg.lib.zoomable.rememberZoomState
import net.engawapg.lib.zoomable.zoomable

/**
 * Image upload screen composable: the picked images in a pager with a crop button, a top bar with
 * back and send, and the too-large or unknown-error dialog. Effects (back, exit with the files,
 * crop) go to onActionListener.
 */
@Composable
fun ImageUploadScreen(
    activity: Activity,
    uris: List<String>,
    onActionListener: (UploadImageUiState) -> Unit,
    viewModel: ImageUploadViewModel
) {
    // The context is needed only by ShareImagesClick, together with the activity.
    val context = LocalContext.current
    // The State object itself is kept, not just its value. The pager's page-count lambda and
    // ShareImagesClick then read the newest state when they run, not a copy captured during this
    // composition.
    val stateDelegate = viewModel.stateFlow.collectAsState()
    val state by stateDelegate
    // The page count lambda reads the current list, so the pager follows the images in the state.
    val pagerState = rememberPagerState(pageCount = { stateDelegate.value.croppedImages.size })

    // System back goes to the view model through ImageUploadBackClick. The top bar's arrow uses
    // its own ImageUploadBackClickInner object.
    BackHandler(onBack = ImageUploadBackClick(viewModel))

    // Effect collection starts before Initialize(uris) is handled, so early effects are not missed.
    LaunchedEffect(viewModel) {
        // collect suspends for as long as it runs, so it needs its own coroutine. Without launch,
        // the Initialize call below would never be reached.
        launch { viewModel.effectFlow.collect(FilteredFlowCollector { onActionListener(it) }) }
        // The effect is keyed on viewModel, so Initialize runs once per view model. A new uris
        // list passed with the same view model is not sent again.
        viewModel.handleAction(Initialize(uris))
    }

    FrommTheme {
        Surface(modifier = Modifier.fillMaxSize()) {
            // The Scaffold's padding goes to the slider, so the pager starts below the 56dp top
            // bar.
            Scaffold(
                topBar = {
                    Row(
                        modifier = Modifier
                            .background(FrommTheme.colors.background, RectangleShape)
                            .fillMaxWidth()
                            .height(56.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        IconButton(onClick = ImageUploadBackClickInner(viewModel)) {
                            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                        // The weighted spacer takes the free width, pushing the send label to the
                        // end of the row.
                        Spacer(modifier = Modifier.weight(1f))
                        // ShareImagesClick reads the state on each click, so the label sends whatever
                        // croppedImages hold at that moment.
                        Text(
                            text = stringResource(R.string.saturate_send),
                            modifier = Modifier
                                .padding(start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp)
                                .clickable(onClick = ShareImagesClick(viewModel, context, activity, stateDelegate)),
                            color = FrommTheme.colors.gray999,
                            style = FrommTheme.typography.button1
                        )
                    }
                }
            ) { paddingValues ->
                ImageSliderView(
                    list = state.croppedImages,
                    pagerState = pagerState,
                    onClickCrop = ImageCropRequest(viewModel),
                    onPageChanged = PageChangedLambda(viewModel),
                    modifier = Modifier.padding(paddingValues).fillMaxSize()
                )
            }
        }
        // The dialog sits inside the theme but outside the Surface and Scaffold, so it covers the
        // whole screen; any other dialog value shows nothing. For example, ExceedSize(["0", "2"])
        // is parsed to 0 and 2, each is formatted by PageIndexLabel, and the results are joined
        // with ", ".
        when (val dialog = state.dialog) {
            // Confirming this dialog goes through ImageUploadUnknownErrorDismiss. The size dialog
            // uses ImageUploadErrorDismiss instead.
            UnknownError -> UnknownErrorDialog(onConfirmClick = ImageUploadUnknownErrorDismiss(viewModel))
            is ExceedSize -> DefaultDialog(
                title = stringResource(R.string.failed_upload_image),
                message = dialog.pages.map(String::toInt).joinToString(separator = ", ", transform = PageIndexLabel),
                confirmText = stringResource(R.string.okay),
                onConfirmClick = ImageUploadErrorDismiss(viewModel)
            )
            else -> {}
        }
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
    // Each page item remembers its own zoom state, so zooming one image does not change the
    // others.
    val zoomState = rememberZoomState()

    // The same placeholder drawable is passed for both positional drawable arguments. Fit keeps
    // the whole image visible at full width.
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
    list: List<String>,
    pagerState: PagerState,
    onClickCrop: (Int) -> Unit,
    onPageChanged: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // With no images, nothing is drawn and the page-change effect never starts. This also keeps
    // list[page] from being read on an empty list.
    if (list.isEmpty()) return

    LaunchedEffect(pagerState) {
        // snapshotFlow sends the current page when collection starts, then again each time it
        // changes. So onPageChanged first gets 0, then one call per distinct page.
        snapshotFlow { pagerState.currentPage }.collect { page -> onPageChanged(page) }
    }

    Box(modifier = modifier) {
        // Pages are keyed by their uri. A crop that swaps in a new uri therefore gives that page a
        // new item with fresh zoom state.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxSize()
                .background(FrommTheme.colors.black100),
            key = { page -> list[page] },
            pageContent = { page ->
                ImageSliderItemView(uri = list[page])
            }
        )
        // The counter is one-based: page index 0 of three images shows "1/3". It reads pagerState,
        // so it updates on every swipe.
        Text(
            text = "${pagerState.currentPage + 1}/${list.size}",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .background(FrommTheme.colors.gray600, RoundedCornerShape(100))
                .padding(start = 10.dp, top = 7.dp, end = 10.dp, bottom = 7.dp),
            color = FrommTheme.colors.gray0,
            style = FrommTheme.typography.caption1
        )
        // The full-width crop bar is laid over the bottom of the pager. It gets both onClickCrop
        // and pagerState, the two things ImageSliderCropClick is built from.
        IconButton(
            onClick = ImageSliderCropClick(onClickCrop, pagerState),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(FrommTheme.colors.gray600)
        ) {
            Icon(imageVector = Icons.Default.Crop, contentDescription = null)
        }
    }
}
