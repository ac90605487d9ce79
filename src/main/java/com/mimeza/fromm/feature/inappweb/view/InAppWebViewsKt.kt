/*
 * Compose screens for an in-app web feature: a host for a WebView the caller supplies, a stateless
 * post composer, and a full-screen error view with retry. PostView draws everything from one Post
 * value and reports each user action through its callbacks, so the caller owns the post state and
 * recomposes with an updated Post. The composer shows either an empty placeholder or a media
 * preview, depending on whether post.media is EmptyMedia, and two access buttons that wrap
 * IconButton. Each action that leaves the text input first hides the soft keyboard and frees the
 * shared FocusRequester, then calls its callback.
 */
package com.mimeza.fromm.feature.inappweb.view

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.material3.Text as M3Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.mimeza.fromm.common.compose.components.button.DefaultButton
import com.mimeza.fromm.common.compose.components.textfield.InputTextArea
import com.mimeza.fromm.common.compose.components.textfield.InputTextAreaStatus
import com.mimeza.fromm.common.compose.components.topbar.TextHeaderBar
import com.mimeza.fromm.common.compose.extensions.modifier.dashedBorder
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.extensions.modifier.onTapOutside
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.body
import com.mimeza.fromm.common.compose.theme.buttonBackground
import com.mimeza.fromm.common.compose.theme.buttonText
import com.mimeza.fromm.common.compose.theme.caption
import com.mimeza.fromm.common.compose.theme.onPrimary
import com.mimeza.fromm.common.compose.theme.surface
import com.mimeza.fromm.common.compose.theme.textPrimary
import com.mimeza.fromm.common.compose.theme.textSecondary
import com.mimeza.fromm.common.compose.theme.title
import com.mimeza.fromm.feature.inappweb.R
import com.mimeza.fromm.feature.inappweb.browser.ArtiMembershipState
import com.mimeza.fromm.feature.inappweb.browser.EmptyMedia
import com.mimeza.fromm.feature.inappweb.browser.ImageState
import com.mimeza.fromm.feature.inappweb.browser.InAppBrowserState.Post.AccessLevel
import com.mimeza.fromm.feature.inappweb.browser.MediaState
import com.mimeza.fromm.feature.inappweb.browser.MembershipState
import com.mimeza.fromm.feature.inappweb.browser.Post
import com.mimeza.fromm.feature.inappweb.browser.VideoMedia

/**
 * Shows the caller's WebView inside Compose. The factory runs only when this AndroidView first
 * enters composition, and update does nothing, so passing a different WebView on a later
 * recomposition does not swap the view. As with any Android view, the instance must not already be
 * attached to another parent.
 */
@Composable
fun InAppWebView(webView: WebView) {
    AndroidView(factory = {
        webView
    }, update = { })
}

/**
 * Post composer screen with no state of its own beyond focus and scroll: text, media and access
 * level all come from post, and edits go back out through the callbacks. onContentChange forwards
 * the text and the start and end values exactly as InputTextArea reports them.
 */
@Composable
fun PostView(
    onSelectImage: () -> Unit = {},
    onBackClick: () -> Unit = {},
    onSubmitClick: () -> Unit = {},
    onContentChange: (String, Int, Int) -> Unit = { _, _, _ -> },
    onMediaClick: () -> Unit = {},
    onPublicAccessClick: () -> Unit = {},
    onAuthorAccessClick: () -> Unit = {},
    post: Post = Post(),
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // A single FocusRequester kept across recompositions. The state is never reassigned, and the
    // same instance is given to InputTextArea and freed by every handler that dismisses the
    // keyboard.
    val inputFocusRequester by remember { mutableStateOf(FocusRequester()) }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(FrommTheme.colors.background, RectangleShape)
        .imePadding()
        .onTapOutside { }
    ) {
        // Arguments are passed by position: three strings, a back handler, a submit handler, and a
        // flag that is true when the post has any text or any media. For example, empty text with
        // a selected image still gives true.
        TextHeaderBar(
            stringResource(R.string.social_post_default_title),
            stringResource(R.string.post_input_default_hint),
            stringResource(R.string.social_post_default_side_action),
            {
                // The keyboard is hidden and focus released before the callback, so it does not
                // stay open over whatever the callback shows next.
                keyboardController?.hide()
                inputFocusRequester.freeFocus()
                onBackClick()
            },
            {
                keyboardController?.hide()
                inputFocusRequester.freeFocus()
                onSubmitClick()
            },
            post.content.isNotEmpty() || post.media != EmptyMedia,
        )
        // Size of the input field; a change scrolls the content
        var inputFieldSize by remember { mutableStateOf(Pair(0, 0)) }
        val scrollState = rememberScrollState()
        // Restarts whenever inputFieldSize changes and scrolls to the bottom, keeping the growing
        // text field in view. For example, if the field grows from 120 to 160 px high, the new
        // Pair cancels any running scroll animation and scrolls to the new maxValue. It also runs
        // once on first composition with (0, 0).
        LaunchedEffect(inputFieldSize) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
        // weight(1f) gives this scrolling area all the height left between the header and the
        // access row. Combined with imePadding on the outer column, this keeps the divider and
        // access row pinned just above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(start = 24.dp, end = 24.dp)
                .verticalScroll(scrollState)
                .noRippleClickable {
                    keyboardController?.hide()
                    inputFocusRequester.freeFocus()
                }
        ) {
            Spacer(modifier = Modifier.size(12.dp))

            // Media
            if (post.media == EmptyMedia) {
                PostEmptyImageHolder(
                    post.author,
                    modifier = Modifier.fillMaxWidth().height(168.dp),
                    onClick = {
                        keyboardController?.hide()
                        inputFocusRequester.freeFocus()
                        onSelectImage()
                    }
                )
            } else {
                PostMediaHolder(
                    media = post.media,
                    onClick = {
                        keyboardController?.hide()
                        inputFocusRequester.freeFocus()
                        onMediaClick()
                    }
                )
            }
            Spacer(modifier = Modifier.size(12.dp))

            // onGloballyPositioned fires on every layout pass. mutableStateOf compares by
            // structural equality by default, so assigning an equal Pair does not restart the
            // scroll effect; only a real size change does.
            InputTextArea(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .onGloballyPositioned { coordinates ->
                        inputFieldSize = Pair(coordinates.size.width, coordinates.size.height)
                    },
                hint = stringResource(R.string.post_content_hint),
                helperText = "",
                focusRequester = inputFocusRequester,
                content = post.content,
                forbiddenWord = post.forbiddenWord,
                count = post.selectionEndAt,
                maxLines = Int.MAX_VALUE,
                maxLength = post.maxLength,
                status = if (post.forbiddenWord.isEmpty()) InputTextAreaStatus.Default else InputTextAreaStatus.Error,
                onTextChanged = { text, start, end -> onContentChange(text, start, end) },
            )
            Spacer(modifier = Modifier.size(12.dp))
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(FrommTheme.colors.divider, RectangleShape)
                .alpha(0.05f)
        )

        // Access
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(72.dp)
                .background(FrommTheme.colors.background, RectangleShape)
                .padding(start = 24.dp, end = 24.dp)
        ) {
            // The public level is always enabled and is selected only when accessLevel is exactly
            // Public.
            PostAccessButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.post_access_level_public),
                icon = painterResource(R.drawable.ic_globe),
                isSelected = post.accessLevel == AccessLevel.Public,
                enabled = true,
                onClick = onPublicAccessClick
            )
            Spacer(modifier = Modifier.size(8.dp))
            // Only an artist author can pick this level.
            PostAccessButton(
                modifier = Modifier.weight(1f),
                text = stringResource(R.string.post_access_level_artist),
                icon = painterResource(R.drawable.ic_person),
                isSelected = post.accessLevel.isMembership(),
                enabled = post.author is ArtiMembershipState,
                onClick = onAuthorAccessClick
            )
        }
    }
}

/**
 * Preview of the chosen image or video thumbnail, with an edit control that calls onClick.
 */
@Composable
fun PostMediaHolder(media: MediaState, onClick: () -> Unit = {}) {
    // The box height is the content's intrinsic minimum, capped at 327dp. With the image filling
    // the box, the preview height follows the loaded image's intrinsic size up to that cap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 0.dp, max = 327.dp)
            .height(IntrinsicSize.Min)
            .background(FrommTheme.colors.surface, RectangleShape)
    ) {
        // Size.ORIGINAL loads the image at full resolution, so its intrinsic size is the real
        // image size, which drives the holder's intrinsic height. The else branch (EmptyMedia) keeps
        // the when exhaustive; PostView shows this holder only when media is set.
        val painter = when (media) {
            is ImageState -> rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(media.uri).size(Size.ORIGINAL).build()
            )
            is VideoMedia -> rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data(media.thumbnail).size(Size.ORIGINAL).build()
            )
            else -> rememberAsyncImagePainter(
                ImageRequest.Builder(LocalContext.current).data("").size(Size.ORIGINAL).build()
            )
        }
        // Crop scales the image to cover the whole box and cuts off any overflow, so wide and tall
        // images both fill the preview.
        Image(
            painter = painter,
            contentDescription = "",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize()
                .drawWithContent {
                    drawContent()
                }
        )
        // Videos get a centred play icon and running time drawn over the thumbnail.
        if (media is VideoMedia) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier.fillMaxSize()
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = "play_video",
                    modifier = Modifier.size(48.dp, 48.dp)
                )
                Spacer(modifier = Modifier.size(12.dp))
                M3Text(
                    text = String.format("%02d:%02d", media.runningTime / 60, media.runningTime % 60),
                    style = FrommTheme.typography.caption1,
                    color = FrommTheme.colors.onPrimary
                )
            }
        }

        // Sits in the top-right corner. The clickable comes after the 10dp padding, so only the
        // inner 40dp area of the 60dp box responds to taps.
        Image(
            painter = painterResource(R.drawable.ic_edit),
            contentDescription = "select_media",
            modifier = Modifier
                .size(60.dp, 60.dp)
                .padding(10.dp)
                .align(Alignment.TopEnd)
                .noRippleClickable { onClick() }
        )
    }
}

/**
 * Dashed-border placeholder shown while no media is chosen. The whole area calls onClick without a
 * ripple.
 */
@Composable
fun PostEmptyImageHolder(author: MembershipState, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
            .dashedBorder(
                FrommTheme.colors.gray400.copy(alpha = 0.09f),
                RoundedCornerShape(4.dp),
                8f,
                8f
            )
            .background(FrommTheme.colors.surface, RectangleShape)
            .noRippleClickable(onClick = onClick)
    ) {
        Image(painter = painterResource(R.drawable.ic_image_add), contentDescription = "select_media", modifier = Modifier.size(40.dp, 40.dp))
        Spacer(modifier = Modifier.size(8.dp))
        M3Text(
            text = if (author is ArtiMembershipState) stringResource(R.string.post_social_placeholder) else stringResource(R.string.post_empty_placeholder),
            modifier = Modifier.padding(horizontal = 16.dp),
            style = FrommTheme.typography.caption, color = FrommTheme.colors.textSecondary
        )
    }
}

/**
 * Picks one of three styles. Disabled is checked first: border, 32% opacity and gray colours, even
 * if isSelected is true. Selected drops the border and uses the primary background with onPrimary
 * content. Unselected keeps the border with gray content on the screen background. The onClick is
 * passed on in all three cases; enabled changes only the appearance here.
 */
@Composable
fun PostAccessButton(modifier: Modifier, text: String, icon: Painter, isSelected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val borderedModifier = modifier.border(
        width = 1.dp,
        color = FrommTheme.colors.border.copy(alpha = 0.13f),
        shape = RoundedCornerShape(8.dp)
    )
    IconButton(
        text = text,
        modifier = if (!enabled) borderedModifier.alpha(0.32f)
        else if (isSelected) modifier
        else borderedModifier,
        icon = icon,
        iconColor = if (!enabled) FrommTheme.colors.gray500 else if (isSelected) FrommTheme.colors.onPrimary else FrommTheme.colors.gray500,
        textColor = if (!enabled) FrommTheme.colors.gray500 else if (isSelected) FrommTheme.colors.onPrimary else FrommTheme.colors.gray500,
        backgroundColor = if (!enabled) FrommTheme.colors.background else if (isSelected) FrommTheme.colors.primary else FrommTheme.colors.background,
        onClick = onClick
    )
}

/**
 * Fixed 48dp-high rounded button with an optional leading icon. When icon is null, neither the
 * icon nor its spacer is added, so the text alone is centred.
 */
@Composable
fun IconButton(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconColor: Color = FrommTheme.colors.onPrimary,
    textColor: Color = FrommTheme.colors.onPrimary,
    backgroundColor: Color = FrommTheme.colors.primary,
    onClick: () -> Unit = {},
) {
    val interactionSource = remember { MutableInteractionSource() }

    // The background already draws the rounded shape. The clip placed after it confines the ripple
    // drawn by singleClickable to the same 8dp corners.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .height(48.dp)
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .singleClickable(
                indication = ripple(bounded = true),
                interactionSource = interactionSource,
            ) {
                onClick()
            },
    ) {
        icon?.let {
            Icon(
                painter = it,
                contentDescription = "buttonIcon",
                modifier = Modifier.size(24.dp),
                tint = iconColor
            )
            Spacer(modifier = Modifier.size(8.dp)) // Spacer between icon and text
        }

        Text(
            text = text,
            color = textColor,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.button1
        )
    }
}

/**
 * Full-screen error page: an optional close control in a top bar, an info icon, a title, a
 * description and a retry button that calls onRetry.
 */
@Composable
fun ErrorView(
    modifier: Modifier = Modifier,
    showCloseIcon: Boolean = false,
    onRetry: () -> Unit = {},
    onClose: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FrommTheme.colors.background, RectangleShape)
    ) {
        // The 56dp bar is reserved even when showCloseIcon is false, so the icon, texts and button
        // keep the same vertical position in both cases.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
        ) {
            if (showCloseIcon) {
                // The 48dp icon has 8dp end padding, which keeps it off the right edge while it is
                // aligned to the end of the bar.
                Icon(
                    painter = painterResource(R.drawable.ic_close_bg_dark),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                        .noRippleClickable { onClose() }
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Icon(
            painter = painterResource(R.drawable.ic_info),
            contentDescription = null,
            modifier = Modifier
                .size(56.dp)
                .align(Alignment.CenterHorizontally)
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(R.string.inapp_web_error_title),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 24.dp, end = 24.dp),
            color = FrommTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.title
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = stringResource(R.string.inapp_web_error_desc),
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(start = 24.dp, end = 24.dp),
            color = FrommTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.body
        )

        Spacer(modifier = Modifier.height(32.dp))

        DefaultButton(
            text = stringResource(R.string.button_retry),
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp),
            backgroundColor = FrommTheme.colors.buttonBackground,
            textColor = FrommTheme.colors.buttonText,
            isEnabled = true,
            height = 40f,
            onClick = onRetry,
        )
    }
}
