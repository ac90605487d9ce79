/*
 * Renders another user's profile from the view model's state and sends every user input back to it
 * as an action. The state drives both the profile view and which dialog, if any, is drawn over it.
 * One-off effects are collected separately and passed to the navigation callback. The id and
 * isOfficial arguments reach the view model only through the OnLaunched action sent on resume.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.dialog.UnknownErrorDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.R
import com.mimeza.fromm.feature.arti.profile.others.view.ArtiProfileView
import kotlinx.coroutines.flow.filterIsInstance

@Composable
fun ArtiProfileScreen(
    viewModel: ArtiProfileViewModel,
    navigation: (ProfileScreenEffect) -> Unit,
    id: String,
    isOfficial: Boolean
) {
    // Collection pauses while the lifecycle is below STARTED, so vs keeps the last received state
    // until the screen is visible again.
    val vs by viewModel.stateFlow.collectAsStateWithLifecycle()

    val view = LocalView.current
    SideEffect {
        val window = (view.context as Activity).window
        // True asks for dark status-bar icons, and SideEffect reapplies this after every
        // successful recomposition.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }

    BackHandler {
        // Back goes through the view model, which answers with a NavigateBack effect instead of
        // the default back handling.
        viewModel.handleAction(OnBack)
    }

    // Each time onResume fires, the profile is requested again.
    ComposableLifecycle(onResume = {
        viewModel.handleAction(OnLaunched(id, isOfficial))
    })
    // Forwards only screen effects to the navigation callback
    LaunchedEffect(viewModel) {
        // navigation is captured when this effect starts, so a new lambda takes effect only once a
        // different view model restarts the collection.
        viewModel.effectFlow.filterIsInstance<ProfileScreenEffect>().collect { effect -> navigation(effect) }
    }

    FrommTheme(statusBarDark = false) {
        Box(modifier = Modifier.fillMaxSize()) {
            // isOfficial here comes from state and stays false until loading finishes. The view's
            // header (close, and the official badge's info button) is the screen's toolbar.
            ArtiProfileView(
                profileUrl = vs.profileUrl,
                name = vs.name,
                backgroundUrl = vs.backgroundUrl,
                statusMessage = vs.statusMessage,
                showInfoButton = vs.isOfficial,
                onClickClose = { viewModel.handleAction(OnBack) },
                onClickInfo = { viewModel.handleAction(OnOfficialBadgeClick) },
                onClickBackground = { viewModel.handleAction(OnBackgroundClick) },
                onClickProfile = { viewModel.handleAction(ChannelActionListener) }
            )

            // NoDialog draws nothing. The error dialog's confirm sends OnRetry, which the view
            // model maps to NavigateBack. The official dialog's confirm sends OnDialogDismiss,
            // which clears the dialog.
            when (vs.dialog) {
                is ShowUnknownErrorDialog -> UnknownErrorDialog(onConfirmClick = { viewModel.handleAction(OnRetry) })
                is ShowOfficialProfileDialog -> OfficialProfileDialog { viewModel.handleAction(OnDialogDismiss) }
                else -> {}
            }
        }
    }
}

@Composable
fun OfficialProfileDialog(
    onConfirmClick: () -> Unit
) {
    DefaultDialog(
        title = stringResource(id = R.string.title_official_dialog),
        message = stringResource(id = R.string.message_official_dialog),
        confirmText = stringResource(id = R.string.label_confirm),
        onConfirmClick = onConfirmClick
    )
}
