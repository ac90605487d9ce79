/*
 * Draws the splash screen and turns SplashViewModel's state into UI. SplashRoute reads the state,
 * picks the theme from its screen mode, shows at most one dialog chosen by the state's dialog and
 * always draws SplashScreen beneath it. Dialog buttons send SplashAction values back through
 * model.handleAction, so whether a dialog stays up depends on the next state the model emits.
 * Effects reach the two callbacks through a lifecycle block launched once per model instance.
 */
package com.mimeza.fromm.star.ui.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.star.R

@Composable
fun SplashRoute(
    model: SplashViewModel = hiltViewModel(),
    onNavigation: (SplashEffect.Navigation) -> Unit,
    onAuthorized: (SplashEffect.Execute) -> Unit
) {
    // Collected with the lifecycle, so state updates recompose this route only while the screen's
    // lifecycle is at least started.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Effects are collected once, on creation; the block sends Init after both collectors are
    // set up.
    LaunchedEffect(model) {
        // LaunchedEffect is keyed on model, so the block runs once per model instance and gets
        // this coroutine scope, which is cancelled when the route leaves composition.
        SplashRouteLifecycleBlock(model, onNavigation, onAuthorized)(this)
    }

    // SYSTEM follows the device setting at each recomposition, while DARK and LIGHT override it;
    // for example, DARK gives true even on a light system.
    val darkTheme = when (state.screenMode) {
        ScreenMode.SYSTEM -> isSystemInDarkTheme()
        ScreenMode.DARK -> true
        ScreenMode.LIGHT -> false
    }

    FrommTheme(darkTheme = darkTheme) {
        // Destructuring takes SplashState's first constructor property, dialog, so reordering
        // SplashState's properties would change what is read here.
        val (dialog) = state

        // Hidden and Authorized draw no dialog; every other state shows one over the splash
        // screen.
        when (dialog) {
            // Retry runs the start again; "move to login" goes to the login screen.
            SplashDialog.AutoLoginFailed -> AutoLoginFailureDialog(
                onPositive = { model.handleAction(SplashAction.Init) },
                onNegative = { model.handleAction(SplashAction.Restart) }
            )

            // The store page (NavigateToMain).
            SplashDialog.AccessDeniedDialog -> ForceUpdateDialog(
                onPositive = { model.handleAction(SplashAction.Resume) },
            )

            // Closing a maintenance notice leaves the app (NavigateToLogin).
            is SplashDialog.ServiceCheck -> ServiceCheckDialog(
                title = dialog.title,
                content = dialog.content,
                onPositive = { model.handleAction(SplashAction.Retry) }
            )

            else -> Unit
        }

        // Drawn after the when in every state, so the logo and footer stay up whether or not a
        // dialog is shown.
        SplashScreen()
    }
}

@Composable
fun SplashScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(R.drawable.ic_splash_logo),
            contentDescription = null,
            modifier = Modifier
                .size(65.dp, 75.dp)
                .align(Alignment.Center)
        )

        // Footer with caption text, a 4 dp gap and a 131×14 dp image, kept 80 dp above the bottom
        // edge and centred horizontally.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.splash_footer),
                color = FrommTheme.colors.gray400,
                style = FrommTheme.typography.caption1
            )

            Spacer(modifier = Modifier.width(4.dp))

            Image(
                painter = painterResource(R.drawable.ic_splash_footer),
                contentDescription = null,
                modifier = Modifier.size(131.dp, 14.dp)
            )
        }
    }
}

/**
 * Two-button dialog; SplashRoute wires confirm to SplashAction.Init and cancel to
 * SplashAction.Restart.
 */
@Composable
fun AutoLoginFailureDialog(
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    DefaultDialog(
        onConfirmClick = onPositive,
        onCancelClick = onNegative,
        title = stringResource(R.string.msg_auto_login_fail),
        message = stringResource(R.string.msg_auto_login_fail_retry),
        confirmText = stringResource(R.string.retry),
        cancelText = stringResource(R.string.move_to_login)
    )
}

/**
 * No negative action is passed, so there is no cancel to continue.
 */
@Composable
fun ForceUpdateDialog(
    onPositive: () -> Unit,
) {
    // Title and message are fixed string resources, unlike ServiceCheckDialog, which takes them
    // from the state.
    DefaultDialog(
        title = stringResource(R.string.dialog_title_need_to_homepage),
        message = stringResource(R.string.dialog_content_need_to_homepage),
        confirmText = stringResource(R.string.confirm),
        onConfirmClick = onPositive
    )
}

@Composable
fun ServiceCheckDialog(
    title: String,
    content: String,
    onPositive: () -> Unit,
) {
    // Title and message come from the ServiceCheck state as given; only the close label is a
    // resource.
    DefaultDialog(
        title = title,
        message = content,
        confirmText = stringResource(R.string.close),
        onConfirmClick = onPositive
    )
}
