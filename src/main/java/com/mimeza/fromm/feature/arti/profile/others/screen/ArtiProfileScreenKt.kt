/*
 * Renders a profile from the view model's state and turns each click and the system back press
 * into a ProfileScreenAction passed to handleAction. Inside the lifecycle block it forwards every
 * effect from effectFlow to the navigation callback and logs an OnLaunched event with the given id
 * and isOfficial. The value of state.dialog picks which dialog, if any, is drawn over the profile.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import android.app.Activity
import android.graphics.Color
import androidx.activity.compose.BackHandler
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.unknownErrorDialog
import com.mimeza.fromm.core.architecture.mvi.ComposableLifecycle
import com.mimeza.fromm.feature.arti.profile.others.view.ArtiProfileView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun ArtiProfileScreen(
    viewModel: ArtiProfileViewModel,
    navigation: (ProfileScreenEffect) -> Unit,
    id: String,
    isOfficial: Boolean,
) {
    val view = LocalView.current
    // Collection runs only while the lifecycle is at least STARTED, and each new state value
    // recomposes the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Draw the screen behind a transparent status bar
    SideEffect {
        // SideEffect runs after every successful recomposition, so these window settings are
        // reapplied each time; a context that is not an Activity skips them.
        val activity = view.context as? Activity
        if (activity != null) {
            activity.window.statusBarColor = Color.TRANSPARENT
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        }
    }

    BackHandler {
        viewModel.handleAction(ProfileScreenAction.Back)
    }

    ComposableLifecycle {
        // Main.immediate starts collecting without an extra dispatch when already on the main
        // thread.
        launch(Dispatchers.Main.immediate) {
            viewModel.effectFlow.collect { effect -> navigation(effect) }
        }

        launch(Dispatchers.Main.immediate) {
            viewModel.logAction(
                OnLaunched(artiUuid = id, isOfficial = isOfficial),
            )
        }
    }

    ArtiProfileView(
        profileImageUrl = state.profileUrl,
        name = state.name,
        backgroundImageUrl = state.backgroundUrl,
        statusMessage = state.statusMessage,
        isOfficial = isOfficial,
        profileImageClick = {
            viewModel.handleAction(ProfileScreenAction.ProfileImageClick)
        },
        backgroundImageClick = {
            viewModel.handleAction(ProfileScreenAction.BackgroundClick)
        },
        messageClick = {
            viewModel.handleAction(ProfileScreenAction.MessageClick)
        },
        followClick = {
            viewModel.handleAction(ProfileScreenAction.FollowClick)
        },
    )
    // CreateLiveRoomSuccess and any unlisted value draw no dialog.
    when (state.dialog) {
        CreateLiveRoomSuccess ->
            Unit
        UnknownErrorResult ->
            unknownErrorDialog(
                onPositiveClick = {
                    viewModel.handleAction(ProfileScreenAction.UnknownErrorDismiss)
                },
            )
        CreateLiveRoomFailure ->
            OfficialProfileDialog(
                onConfirmClick = {
                    viewModel.handleAction(ProfileScreenAction.OfficialDialogConfirm)
                },
            )
        else ->
            Unit
    }
}

@Composable
private fun OfficialProfileDialog(
    onConfirmClick: () -> Unit,
) {
    // Dismissing by tapping outside or pressing back calls the same callback as OK, so both send
    // OfficialDialogConfirm.
    AlertDialog(
        onDismissRequest = onConfirmClick,
        confirmButton = {
            TextButton(onClick = onConfirmClick) {
                Text(text = stringResource(android.R.string.ok))
            }
        },
    )
}
