/*
 * Draws the artist's own profile screen from one view model: it reads state from stateFlow and
 * picks the view, the two image-select sheets, the dialog and the spinner from it. Every user
 * input goes back through model.action. Effects from effectFlow are split: sheet show and hide and
 * the media picker are handled here, and all the others go to the navigation callback. On create,
 * the effect collector and the picker callback are set up before OnLaunched is sent. renderDialog
 * turns a LaunchComponent into a dialog and reports true for confirm and false for cancel.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.launch

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.mimeza.fromm.R
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.core.platform.media.CropOption
import com.mimeza.fromm.core.platform.media.ImageItem
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.common.compose.components.dialog.CommonErrorDialog
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.components.progress.LoadingSpinner
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.profile.mine.view.ImageSelectBottomSheetView
import com.mimeza.fromm.feature.arti.profile.mine.view.MyProfileEditView
import com.mimeza.fromm.feature.arti.profile.mine.view.MyProfileView
import kotlinx.coroutines.launch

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
    // Each use below reads state.value, so the composable recomposes when the view model emits a
    // new state, and collection pauses while the lifecycle is below STARTED.
    val state = model.stateFlow.collectAsStateWithLifecycle()
    // With skipHalfExpanded set, show() goes straight from Hidden to Expanded.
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
        // Returns early when the view's context is not an Activity; otherwise it asks for dark
        // status-bar icons after every successful composition.
        val window = (view.context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }

    // Back press
    BackHandler {
        // Passes whether each sheet is open at the moment of the press, so the view model can tell
        // which one the back press should close.
        model.action(OnBackPressed(profileSheetState.isVisible, backgroundSheetState.isVisible))
    }

    // Lifecycle
    val scope = rememberCoroutineScope()
    ComposableLifecycle(
        onCreate = {
            // The sheets and the picker are handled here; every other effect goes to navigation.
            scope.launch {
                // Effects are handled one at a time, and show() and hide() suspend until their
                // animation ends, so a later effect waits. For example, ShowMediaPicker from
                // "Profile" gives CropOption(1 to 1, true, true, true, "Profile"), and from
                // "Background" it gives CropOption(46 to 100, false, true, false, "Background").
                model.effectFlow.collect { effect ->
                    when (effect) {
                        ShowProfileSelector -> profileSheetState.show()
                        DismissProfileSelector -> profileSheetState.hide()
                        ShowBackgroundSelector -> backgroundSheetState.show()
                        DismissBackgroundSelector -> backgroundSheetState.hide()
                        // Profile crops 1:1 in an oval; any other source crops 46:100.
                        is ShowMediaPicker -> (effect.from == "Profile").let { isProfile ->
                            mediaPicker.start(CropOption(if (isProfile) 1 to 1 else 46 to 100, isProfile, true, isProfile, effect.from))
                        }
                        else -> navigation(effect)
                    }
                }
            }
            mediaPicker.onSelected = { result, from ->
                val picked = result as ImageItem
                model.action(OnPickedImage(picked.uri, picked.filePath, picked.width, picked.height, from))
            }
            model.action(OnLaunched(isForeground))
        },
    )

    // Views
    when (val mode = state.value.mode) {
        is Profile -> {
            MyProfileView(profile = mode.profile, onAction = model::action)
        }

        is Edit -> {
            MyProfileEditView(profile = mode, onAction = model::action)
        }

        else -> {}
    }

    // The flag is true when the mode is not Edit or the resolved URL is null or blank. In Profile
    // mode, for example, the cast yields null and isNullOrBlank() gives true.
    ImageSelectBottomSheetView(
        profileSheetState,
        state.value.mode.let { it as? Edit }?.resolvedProfileUrl.isNullOrBlank(),
        { model.action(ClickOutsideProfileSelector) },
        { model.action(ClickProfileSelectorCancel) },
    )

    ImageSelectBottomSheetView(
        backgroundSheetState,
        state.value.mode.let { it as? Edit }?.resolvedBackgroundUrl.isNullOrBlank(),
        { model.action(ClickOutsideBackgroundSelector) },
        { model.action(ClickBackgroundSelectorCancel) },
    )

    // Widgets
    // Only the cancel-edit dialog has a negative answer; its positive answer discards the edits.
    renderDialog(state.value.dialog) {
        // For example, confirm on CancelEditDialog sends ConfirmDiscardAction, confirm on
        // ConfirmDialog or CommonError sends DismissDialogAction, and any false sends
        // CancelDialogAction. The dialog is read at click time, not at composition.
        model.action(if (!it) CancelDialogAction else if (state.value.dialog == CancelEditDialog) ConfirmDiscardAction else DismissDialogAction)
    }

    // The spinner is drawn last, so it lies over the views, sheets and dialog.
    when (state.value.showLoadingSpinner) {
        true -> LoadingSpinner()
        false -> {}
    }
}

@Composable
fun renderDialog(dialog: LaunchComponent, onAction: (Boolean) -> Unit) {
    when (dialog) {
        CancelEditDialog -> {
            val title = stringResource(R.string.profile_edit_cancel_title)
            val message = stringResource(R.string.profile_edit_cancel_message)
            val confirmText = stringResource(R.string.profile_edit_cancel_confirm)
            // Keyed on onAction, the two lambdas keep their identity until a different onAction is
            // passed.
            val onClick_positive = remember(onAction) { { onAction(true) } }
            val onClick_negative = remember(onAction) { { onAction(false) } }
            DefaultDialog(
                title = title,
                message = message,
                confirmText = confirmText,
                cancelText = stringResource(android.R.string.cancel),
                onConfirmClick = onClick_positive,
                onCancelClick = onClick_negative,
            )
        }

        ConfirmDialog -> {
            val onClick = remember(onAction) { { onAction(true) } }
            UnknownErrorDialog(
                onConfirmClick = onClick,
            )
        }

        is CommonError -> {
            val onClick = remember(onAction) { { onAction(true) } }
            // Shows the message that the CommonError carries, in place of the fixed text of
            // UnknownErrorDialog.
            CommonErrorDialog(
                message = dialog.message,
                onConfirmClick = onClick,
            )
        }

        // NoDialog, and any LaunchComponent not listed here, draws nothing.
        NoDialog -> {}

        else -> {}
    }
}
