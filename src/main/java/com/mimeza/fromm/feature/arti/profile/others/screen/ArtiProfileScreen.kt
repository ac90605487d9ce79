package com.mimeza.fromm.feature.arti.profile.others.screen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.feature.arti.R

@Composable
fun ArtiProfileScreen(
    viewModel: ArtiProfileViewModel,
    navigation: (ProfileScreenEffect) -> Unit,
    id: String,
    isOfficial: Boolean
) {
    // Collection pauses while the lifecycle is below STARTED, so state changes during that time
    // are seen only on return.
    val vs by viewModel.stateFlow.collectAsStateWithLifecycle()

    val view = LocalView.current
    // This runs after every recomposition and keeps dark status bar icons. The view's context must
    // be an Activity, or the cast throws.
    SideEffect {
        val window = (view.context as Activity).window
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }

    BackHandler {
        viewModel.handleAction(OnBack)
    }

    // Each time onResume fires, the profile is requested again and another effect collector is
    // registered.
    ComposableLifecycle(onResume = {
        viewModel.handleAction(OnLaunched(id, isOfficial))
        // Forwards only screen effects to the navigation callback
        viewModel.effect<ProfileScreenEffect> { effect ->
            navigation(effect)
        }
    })

    FrommTheme(isFullScreen = false, isDarkIcons = false) {
        Scaffold(
            topBar = {
                Toolbar(
                    title = stringResource(id = R.string.label_arti_profile_title),
                    tint = if(!isOfficial) Color.Black else Color.White,
                    backgroundColor = if (!isOfficial) FrommTheme.colors.white else FrommTheme.colors.lightBlue,
                    icon = Icons.Default.ArrowBack,
                    onBackClick = { viewModel.handleAction(OnBack) },
                    iconSize = 32.dp,
                    fontSize = 20
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            ) {
                // isOfficial here comes from state and stays false until loading finishes, while
                // the toolbar uses the parameter directly.
                ArtiProfileContent(
                    isOfficial = vs.isOfficial,
                    profileUrl = vs.profileUrl,
                    nameText = vs.name,
                    backgroundUrl = vs.backgroundUrl,
                    statusMessage = vs.statusMessage,
                    emitAction = viewModel::handleAction
                )

                // Only these two dialog kinds render. NoDialog or any other value shows nothing.
                when (vs.dialog) {
                    is ShowUnknownErrorDialog -> UnknownErrorDialog(onOkClick = { viewModel.handleAction(OnRetry) })
                    is ShowOfficialProfileDialog -> OfficialProfileDialog { viewModel.handleAction(OnDialogDismiss) }
                    else -> {}
                }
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
        body = stringResource(id = R.string.message_official_dialog),
        rightButtonText = stringResource(id = R.string.label_confirm),
        onRightButtonClick = onConfirmClick
    )
}
