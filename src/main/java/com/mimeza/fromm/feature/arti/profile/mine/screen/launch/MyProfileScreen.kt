package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.common.compose.components.dialog.commonErrorDialog
import com.mimeza.fromm.common.compose.components.dialog.defaultDialog
import com.mimeza.fromm.common.compose.components.dialog.singleButtonDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.profile.mine.view.ImageSelectBottomSheet
import com.mimeza.fromm.feature.arti.profile.mine.view.MyProfileEditView
import com.mimeza.fromm.feature.arti.profile.mine.view.MyProfileView

/**
 * MyProfileScreen draws a view only for Profile and Edit; any other subclass shows just the sheets
 * and widgets.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyProfileScreen(
    model: MyProfileViewModel = hiltViewModel(),
    mediaPicker: MediaPicker,
    isForeground: Boolean,
    navigation: (Any) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so changes made while
    // stopped show only on return.
    val state = model.stateFlow.collectAsStateWithLifecycle()
    // Both sheets skip the half-expanded stop, so they open straight to full height.
    val profileSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )
    val backgroundSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
    )

    val view = LocalView.current

    // Status bar appearance
    SideEffect {
        // If the view's context is not directly an Activity, the status bar is left
        // unchanged.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        // This runs after every successful recomposition, reapplying dark status bar icons
        // each time.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }

    // Back press
    BackHandler {
        // BackHandler is always enabled here, so every back press is consumed. The view
        // model gets both sheet states to decide what it does.
        model.onBackPressed(profileSheetState, backgroundSheetState)
    }

    // Lifecycle
    ComposableLifecycle(
        onCreate = {
            model.onCreate(
                navigation = navigation,
                mediaPicker = mediaPicker,
                isForeground = isForeground,
                profileSheetState = profileSheetState,
                backgroundSheetState = backgroundSheetState,
            )
        },
    )

    // Views
    when (val mode = state.value.mode) {
        is Profile -> {
            MyProfileView(profile = mode.profile, onAction = model::action)
        }

        is Edit -> {
            MyProfileEditView(mode = mode, onAction = model::action)
        }

        else -> {}
    }

    // The flag is true outside Edit mode too: the cast yields null there, and
    // isNullOrBlank treats null as blank. Inside Edit it is true when the resolved profile
    // image is null or blank.
    ImageSelectBottomSheet(
        profileSheetState,
        state.value.mode.let { it as? Edit }?.resolvedProfileUrl.isNullOrBlank(),
        { model.onClickSelectProfileImage() },
        { model.onClickDeleteProfileImage() },
    )

    // Same rule for the background sheet, using the resolved background URL.
    ImageSelectBottomSheet(
        backgroundSheetState,
        state.value.mode.let { it as? Edit }?.resolvedBackgroundUrl.isNullOrBlank(),
        { model.onClickSelectBackgroundImage() },
        { model.onClickDeleteBackgroundImage() },
    )

    // Widgets
    renderDialog(state.value.dialog) { model.onDialogResult(it) }

    when (state.value.showLoadingSpinner) {
        true -> LoadingSpinner()
        false -> {}
    }
}

@Composable
fun renderDialog(dialog: LaunchComponent, onAction: (Boolean) -> Unit) {
    // NoDialog and any component not listed here draw nothing.
    when (dialog) {
        InputDialog -> {
            val title = stringResource(2132017969)
            val message = stringResource(2132017968)
            val confirmText = stringResource(2132017967)
            // Keyed on onAction, so a different callback replaces the cached lambdas
            // instead of being ignored.
            val onClick_positive = remember(onAction) { { onAction(true) } }
            val onClick_negative = remember(onAction) { { onAction(false) } }
            defaultDialog(
                title = title,
                message = message,
                confirmText = confirmText,
                onClickPositive = onClick_positive,
                onClickNegative = onClick_negative,
            )
        }

        ConfirmDialog -> {
            val onClick = remember(onAction) { { onAction(true) } }
            singleButtonDialog(
                onClickPositive = onClick,
            )
        }

        is CommonError -> {
            val onClick = remember(onAction) { { onAction(true) } }
            commonErrorDialog(
                message = dialog.message,
                onClickPositive = onClick,
            )
        }

        NoDialog -> {}

        else -> {}
    }
}
