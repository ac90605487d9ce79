/*
 * Jetpack Compose views for the user's own profile: a read-only profile screen, an edit screen, a
 * camera/gallery picker sheet, and full-screen editors for the nickname and status message. None
 * of these views holds state. Data arrives as plain parameters or as a `Profile`/`Edit` model, and
 * every user action goes back out through callbacks. The two top-level screens, `MyProfileView`
 * and `MyProfileEditView`, turn each tap into a `LaunchIntent` passed to a single `onAction`
 * function, so the caller decides what each event does. The smaller views (`ProfileEditView`,
 * `ProfileHeaderView`, `ProfileInfoView`, the edit headers) are shared building blocks that these
 * screens and the text editors put together.
 */
package com.mimeza.fromm.feature.arti.profile.mine.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.R
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.components.button.LabeledButton
import com.mimeza.fromm.common.compose.components.figures.DefaultImage
import com.mimeza.fromm.common.compose.components.textfield.InputTextArea
import com.mimeza.fromm.common.compose.components.textfield.InputTextAreaStatus
import com.mimeza.fromm.common.compose.components.textfield.InputTextField
import com.mimeza.fromm.common.compose.components.textfield.InputTextFieldStatus
import com.mimeza.fromm.common.compose.extensions.modifier.noRippleClickable
import com.mimeza.fromm.common.compose.extensions.modifier.singleClickable
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.onBackground
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.*
import auth.model.Profile

/**
 * The click-handler type used by every view here. Most parameters default to an empty lambda, so a
 * caller or preview can leave out any handler it does not need.
 */
typealias ActionCallback = () -> Unit
/**
 * The text-change callback passed straight through to `InputTextField` and `InputTextArea`. Those
 * components decide what the string and the two ints mean; this file only forwards the callback.
 */
typealias TextChangeFunction = (String, Int, Int) -> Unit

/**
 * Top bar of the photo/background edit view: a close icon pinned to the start, and an OK button
 * pushed to the end by a weighted spacer. `visible` drives both the OK button's `enabled` flag and
 * its text colour (white when true, 30% white when false). The close button is always enabled.
 */
@Composable
fun ProfileEditHeaderView(
    modifier: Modifier = Modifier,
    visible: Boolean = true,
    onClickClose: ActionCallback = {},
    onClickConfirm: ActionCallback = {},
) {

    Row(
        modifier = modifier.height(56.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        IconButton(
            onClick = onClickClose,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Close,
                contentDescription = null
            )
        }

        Spacer(Modifier.weight(1f))

        TextButton(
            onClick = onClickConfirm,
            enabled = visible,
            contentPadding = PaddingValues(12.dp, 10.dp, 12.dp, 10.dp)
        ) {
            Text(
                stringResource(android.R.string.ok),
                color = if (visible) Color.White else Color.White.copy(alpha = 0.3f)
            )
        }
    }
}

/**
 * Stacks an icon over a centred caption. Both the icon button and the caption call the same
 * `onClick`, so tapping either one does the same thing. When no `iconRes` is given it falls back
 * to the same drawable that `ProfileEditView`'s start button passes explicitly.
 */
@Composable
fun ProfileEditIconButton(
    modifier: Modifier = Modifier,
    iconRes: Int = 2131231123,
    label: String = "",
    onClick: ActionCallback = {},
) {
    Column(
        modifier = modifier.wrapContentSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        IconButton(
            onClick = onClick,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null
            )
        }

        Spacer(Modifier.height(8.dp))

        Text(
            label,
            modifier = Modifier.fillMaxWidth().singleClickable(onClick = onClick),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.caption1
        )
    }
}

/**
 * Upper part of the profile edit screen: the edit header, a circular avatar with the display name,
 * then two side-by-side buttons for editing the photo and the background. `visible` only reaches
 * the header, where it enables OK. Each remaining tap target has its own callback.
 */
@Composable
fun ProfileEditView(
    visible: Boolean = false,
    profileUrl: String = "",
    name: String = "",
    onClickProfileImage: ActionCallback = {},
    onClickBackground: ActionCallback = {},
    onClickStartButton: ActionCallback = {},
    onClickEndButton: ActionCallback = {},
    onClickClose: ActionCallback = {},
    onClickConfirm: ActionCallback = {},
) {
    // The whole column is clickable with `onClickBackground` and no ripple, beneath the avatar and
    // button handlers declared inside it.
    Column(
        modifier = Modifier.wrapContentHeight()
            .fillMaxWidth()
            .noRippleClickable(onClickBackground),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ProfileEditHeaderView(
            modifier = Modifier.systemBarsPadding(),
            visible = visible,
            onClickClose = onClickClose,
            onClickConfirm = onClickConfirm
        )

        Spacer(Modifier.height(24.dp))

        // The avatar is cropped to a 120dp circle with a faint 1dp outline. It uses the same
        // drawable as placeholder while loading and as fallback on error.
        DefaultImage(
            data = profileUrl,
            modifier = Modifier.size(120.dp)
                .clip(CircleShape)
                .border(1.dp, Color(0x12CCD6FF), CircleShape)
                .noRippleClickable(onClickProfileImage),
            placeHolderResource = 2131231195,
            errorResource = 2131231195,
        )

        Spacer(Modifier.height(16.dp))

        Text(
            name,
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FrommTheme.typography.heading4
        )

        Spacer(Modifier.height(40.dp))

        Row(
            modifier = Modifier.wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // Each side box has weight 1f, so the two buttons split the row width left after the
            // 1dp divider equally and stay centred in their halves.
            Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                ProfileEditIconButton(
                    modifier = Modifier.align(Alignment.Center),
                    iconRes = 2131231123,
                    label = stringResource(R.string.profile_edit_photo),
                    onClick = onClickStartButton
                )
            }

            Box(
                modifier = Modifier.width(1.dp)
                    .height(72.dp)
                    .background(Color.White.copy(alpha = 0.1f), RectangleShape)
            )

            Box(modifier = Modifier.weight(1f).wrapContentHeight()) {
                ProfileEditIconButton(
                    modifier = Modifier.align(Alignment.Center),
                    iconRes = 2131231122,
                    label = stringResource(R.string.profile_edit_background),
                    onClick = onClickEndButton
                )
            }
        }
    }
}

/**
 * Bottom sheet offering Camera and, when `visible` is true, Gallery. The caller owns `sheetState`,
 * so showing and hiding is done by changing that state from outside. Its main content is an empty
 * lambda, so only the sheet itself (and the layout's scrim) is added on top of whatever the caller
 * draws.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImageSelectBottomSheetView(
    sheetState: ModalBottomSheetState,
    visible: Boolean,
    onSelectCamera: ActionCallback = {},
    onSelectGallery: ActionCallback = {},
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {

                // With `spacedBy(16.dp)`, these 1dp spacers at top and bottom give the first and
                // last options the same 16dp gap from the sheet edges as they have from each
                // other.
                Spacer(Modifier.height(1.dp))

                Text(
                    "Camera",
                    modifier = Modifier.fillMaxWidth().singleClickable(onClick = onSelectCamera)
                )

                // The Gallery row animates in and out instead of just being skipped. The Camera
                // row is always shown.
                AnimatedVisibility(visible) {
                    Text(
                        "Gallery",
                        modifier = Modifier.fillMaxWidth().singleClickable(onClick = onSelectGallery)
                    )
                }

                Spacer(Modifier.height(1.dp))
            }
        },
        modifier = Modifier.fillMaxSize().imePadding(),
        sheetState = sheetState,
        sheetGesturesEnabled = false,
        sheetShape = RoundedCornerShape(
            topStart = 24.dp, topEnd = 24.dp
        ),
    ) {}
}

/**
 * Top bar of the read-only profile: an edit icon at the start and a settings icon at the end,
 * separated by a weighted spacer. Both buttons are always enabled.
 */
@Composable
fun ProfileHeaderView(
    modifier: Modifier = Modifier,
    onClickEdit: ActionCallback = {},
    onClickSetting: ActionCallback = {},
){
    Row(
        modifier = modifier.height(56.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        IconButton(
            onClick = onClickEdit,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Edit,
                contentDescription = null
            )
        }

        Spacer(Modifier.weight(1f))

        TextButton(
            onClick = onClickSetting,
            contentPadding = PaddingValues(
                start = 12.dp, top = 10.dp, end = 12.dp, bottom = 10.dp
            )
        ) {
            Icon(
                imageVector = Icons.Filled.Settings,
                contentDescription = null
            )
        }
    }
}

/**
 * Bottom block of the read-only profile: avatar, nickname and status message, centred in a column
 * of fixed 360dp height. Only the avatar is clickable. The nickname is limited to one line, but
 * the status message has no line limit, so it wraps until the 360dp height runs out.
 */
@Composable
fun ProfileInfoView(
    modifier: Modifier = Modifier,
    profileUrl: String = "",
    nick: String = "",
    statusMessage: String = "",
    onClick: ActionCallback = {},
){
    Column(
        modifier = modifier.height(360.dp)
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        DefaultImage(
            data = profileUrl,
            modifier = Modifier.size(120.dp)
                .clip(CircleShape)
                .border(1.dp, Color(0x12CCD6FF), CircleShape)
                .noRippleClickable(onClick),
            placeHolderResource = 2131231195,
            errorResource = 2131231195,
        )

        Spacer(Modifier.height(12.dp))

        Text(
            nick,
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.heading3,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        Spacer(Modifier.height(12.dp))

        Text(
            statusMessage,
            modifier = Modifier.wrapContentHeight().fillMaxWidth(),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = FrommTheme.typography.body3_Normal,
            overflow = TextOverflow.Ellipsis
        )
    }
}

/**
 * Read-only profile screen drawn as layers in a `Box`: a full-bleed background image, a 30% black
 * scrim, the header pinned to the top and the info block pinned to the bottom. The background
 * image, both header buttons and the avatar each send a fixed `LaunchIntent` object to `onAction`.
 * The caller's `modifier` is applied to the scrim layer, not to the outer `Box`.
 */
@Composable
fun MyProfileView(
    modifier: Modifier = Modifier,
    profile: Profile,
    onAction: (LaunchIntent) -> Unit = { },
) {
    Box {
        DefaultImage(
            data = profile.backgroundUrl,
            modifier = Modifier.fillMaxSize()
                .noRippleClickable { onAction(ClickProfileEvent) },
            placeHolderResource = 2131231308,
            errorResource = 2131231308,
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.3f), RectangleShape)
        )
        ProfileHeaderView(
            modifier = Modifier.align(Alignment.TopCenter).systemBarsPadding(),
            onClickEdit = { onAction(ClickStatusEvent) },
            onClickSetting = { onAction(ClickNickNameEvent) }
        )
        ProfileInfoView(
            modifier = Modifier.align(Alignment.BottomCenter),
            profileUrl = profile.profileUrl,
            nick = profile.nick,
            statusMessage = profile.statusMessage,
            onClick = { onAction(ClickLogoutEvent) }
        )
    }
}

/**
 * Header for the text editors: Cancel is always enabled. OK is enabled only when `visible` is
 * true, and its text alpha drops from 1 to 0.3 when it is disabled, using the theme's
 * `onBackground` colour instead of the fixed white of `ProfileEditHeaderView`.
 */
@Composable
fun MyProfileEditHeaderView(
    visible: Boolean,
    onClickBack: ActionCallback,
    onClickConfirm: ActionCallback,
) {
    Row(
        modifier = Modifier.height(56.dp)
            .fillMaxWidth()
            .padding(start = 8.dp, end = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextButton(onClick = onClickBack) {
            Text(stringResource(android.R.string.cancel), color = FrommTheme.colors.onBackground)
        }
        Spacer(Modifier.weight(1f))
        TextButton(onClick = onClickConfirm, enabled = visible) {
            Text(
                stringResource(android.R.string.ok),
                color = FrommTheme.colors.onBackground.copy(alpha = if (visible) 1f else 0.3f)
            )
        }
    }
}

/**
 * Profile edit screen built from an `Edit` model. The `resolved*` values are used for display. The
 * raw nullable fields are only used to decide whether Save is offered. It emits three sibling
 * nodes (background image, 50% scrim, scrolling content) with no wrapping container, so how they
 * stack depends on the layout the caller places it in. Every tap is sent to `onAction` as its own
 * `LaunchIntent`.
 */
@Composable
fun MyProfileEditView(
    modifier: Modifier = Modifier,
    profile: Edit,
    onAction: (LaunchIntent) -> Unit = {},
){
    DefaultImage(
        data = profile.resolvedBackgroundUrl,
        modifier = Modifier.fillMaxSize(),
        placeHolderResource = 2131231308,
        errorResource = 2131231308,
        contentScale = ContentScale.Crop,
    )
    Box(
        modifier = modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f), RectangleShape)
    )
    // `imePadding` plus `verticalScroll` let the edit rows scroll above the on-screen keyboard
    // instead of being covered by it.
    Column(
        modifier = Modifier.systemBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
    ) {
        ProfileEditView(
            // the confirm action is offered once any field has been edited
            visible = profile.run {
                // Example: when all four fields are null the result is false, so the header's OK
                // button is disabled and drawn at 0.3 alpha. Setting only `nick` to a non-null
                // value makes it true.
                this.profileUrl != null || this.backgroundUrl != null || this.nick != null || this.statusMessage != null
            },
            profileUrl = profile.resolvedProfileUrl,
            name = profile.resolvedNick,
            onClickProfileImage = { onAction(ProfileClickEvent) },
            onClickBackground = { onAction(BackgroundClickEvent) },
            onClickStartButton = { onAction(EditPhotoClickEvent) },
            onClickEndButton = { onAction(EditBackgroundClickEvent) },
            onClickClose = { onAction(BackClickEvent) },
            onClickConfirm = { onAction(SaveClickEvent) },
        )

        Spacer(Modifier.height(40.dp))
        // The nickname and status rows sit on one rounded card with 16dp insets on each side. The
        // background is applied after the padding, so the card colour stops at those insets.
        Column(
            modifier = Modifier.wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp)
                .background(FrommTheme.colors.background, RoundedCornerShape(16.dp))
        ) {

            Spacer(Modifier.height(16.dp))

            LabeledButton(
                modifier = Modifier.wrapContentHeight(),
                title = stringResource(R.string.profile_edit_nick_title),
                value = profile.resolvedNick,
                hint = stringResource(R.string.profile_edit_empty),
                onClick = { onAction(EditNameClickEvent) }
            )
            // A 1dp divider at 5% `onBackground` alpha between the two rows, inset 24dp from each
            // side of the card.
            Box(
                modifier = Modifier.padding(start = 24.dp, end = 24.dp)
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(FrommTheme.colors.onBackground.copy(alpha = 0.05f), RectangleShape)
            )
            LabeledButton(
                modifier = Modifier.wrapContentHeight(),
                title = stringResource(R.string.profile_edit_status_title),
                value = profile.resolvedStatusMessage,
                hint = stringResource(R.string.profile_edit_empty),
                onClick = { onAction(OnClickEditStatusMessage.INSTANCE) }
            )
            Spacer(Modifier.height(16.dp))
        }
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Full-screen nickname editor: the shared OK/Cancel header, a heading, and one `InputTextField`.
 * All state (text, error, counts, focus) comes from the caller. The view only chooses what helper
 * text to show and which status the field is in.
 */
@Composable
fun NickNameEditView(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: String,
    forbiddenWord: String,
    errorText: String,
    maxLength: Int,
    count: Int,
    maxLines: Int,
    focusRequester: FocusRequester,
    onClickBack: ActionCallback,
    onClickConfirm: ActionCallback,
    onClickClear: ActionCallback,
    onTextChanged: TextChangeFunction,
) {
    Column(
        modifier = modifier.background(FrommTheme.colors.background, RectangleShape)
            .systemBarsPadding().imePadding()
    ) {
        MyProfileEditHeaderView(
            visible = visible,
            onClickBack = onClickBack,
            onClickConfirm = onClickConfirm
        )

        Spacer(Modifier.height(24.dp))

        Text(
            stringResource(R.string.profile_edit_nick_heading),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = FrommTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = FrommTheme.typography.heading5_SemiBold
        )
        Spacer(Modifier.height(24.dp))
        InputTextField(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            label = stringResource(R.string.profile_edit_nick_label),
            hint = stringResource(R.string.profile_edit_nick_hint),
            helperText = errorText.ifEmpty {
                "${content.length}/$maxLength"
            },
            focusRequester = focusRequester,
            content = content,
            forbiddenWord = forbiddenWord,
            count = count,
            maxLines = maxLines,
            status = if (errorText.isEmpty()) InputTextFieldStatus.Default else InputTextFieldStatus.Error,
            onEvent = onClickClear,
            onTextChanged = onTextChanged
        )
    }
}

/**
 * Full-screen status message editor that mirrors `NickNameEditView` but uses a multi-line
 * `InputTextArea`. Unlike the nickname editor, it passes `maxLength` to the text area, and its
 * helper text is only `errorText`: no counter string is built here, and it has no clear callback.
 */
@Composable
fun StatusEditView(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: String,
    forbiddenWord: String,
    errorText: String,
    maxLength: Int,
    count: Int,
    maxLines: Int,
    focusRequester: FocusRequester,
    onClickBack: ActionCallback,
    onClickConfirm: ActionCallback,
    onTextChanged: TextChangeFunction,
) {
    Column(
        modifier = modifier.background(FrommTheme.colors.background, RectangleShape)
            .systemBarsPadding().imePadding()
    ) {
        MyProfileEditHeaderView(
            visible = visible,
            onClickBack = onClickBack,
            onClickConfirm = onClickConfirm
        )
        Spacer(Modifier.height(24.dp))
        Text(
            stringResource(R.string.profile_edit_status_heading),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            color = FrommTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = FrommTheme.typography.heading5_SemiBold
        )
        Spacer(Modifier.height(24.dp))
        InputTextArea(
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            hint = stringResource(R.string.profile_edit_status_hint),
            helperText = errorText,
            focusRequester = focusRequester,
            content = content,
            forbiddenWord = forbiddenWord,
            count = count,
            maxLines = maxLines,
            maxLength = maxLength,
            status = if (errorText.isEmpty()) InputTextAreaStatus.Default else InputTextAreaStatus.Error,
            onTextChanged = onTextChanged
        )
    }
}
