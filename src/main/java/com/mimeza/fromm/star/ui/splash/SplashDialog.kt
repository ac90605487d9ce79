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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.architecture.mvi.MviState
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.domain.arti.models.common.ScreenMode

@Composable
fun SplashRoute(
    model: SplashViewModel = hiltViewModel(),
    navigation: (NavigationEvent) -> Unit,
    execute: (ExecutionEvent) -> Unit
) {
    // Collection pauses while the lifecycle is below STARTED, so state updates stop reaching a
    // stopped screen.
    val state by model.stateFlow.collectAsStateWithLifecycle()

    // Route events are collected only while the lifecycle allows. Any event that is neither
    // navigation nor execution is ignored. The four startup actions are sent once, on creation,
    // after route collection is set up.
    ComposableLifecycle(
        onCreated = {
            model.route.flowWithLifecycle(it.lifecycle).collectAsState(
                context = it.context
            ) { event ->
                when (event) {
                    is NavigationEvent -> navigation(event)

                    is ExecutionEvent -> execute(event)

                    else -> Unit
                }
            }

            model.onAction(
                CheckService, CheckUpgrade, RefreshToken, InitializeScreenMode
            )
        }
    )

    // SYSTEM follows the device setting; DARK and LIGHT override it.
    val darkTheme = when (state.screenMode) {
        ScreenMode.SYSTEM -> isSystemInDarkTheme()
        ScreenMode.DARK -> true
        ScreenMode.LIGHT -> false
    }

    FrommTheme(darkTheme = darkTheme) {
        // Positional destructuring takes SplashState's first property, which must stay dialog.
        val (dialog) = state

        // Authorized and Hidden draw no dialog; every other state shows one over the splash
        // screen.
        when (dialog) {
            is AutoLoginFailure -> AutoLoginFailureDialog(
                onPositive = { model.onAction(OnDialogStateChanged(Hidden)) },
                onNegative = {
                    model.onAction(
                        dialog = OnNavigate(InternalRoute.startRoute)
                    )
                }
            )

            is Authorized -> Unit

            is ForceUpgrade -> ForceUpdateDialog(
                onPositive = { model.onExecute(OnOpenExternalBrowser(BuildConfig.MARKET_URL)) },
            )

            Hidden -> Unit

            is PreferUpgrade -> DefaultDialog(
                title = stringResource(R.string.dialog_title_only_mandatory_upgrade),
                content = stringResource(R.string.dialog_content_only_mandatory_upgrade),
                positiveActionText = stringResource(R.string.confirm),
                negativeActionText = stringResource(R.string.cancel),
                onPositive = {
                    model.onExecute(OnOpenExternalBrowser(url = BuildConfig.MARKET_URL))
                },
                onNegative = {
                    model.onAction(OnDialogStateChanged(Hidden))
                    model.onAction(dialog = OnNextStateSelected)
                }
            )

            is ServiceCheck -> ServiceCheckDialog(
                title = dialog.title,
                content = dialog.content,
                onPositive = { model.onExecute(OnFinish) }
            )
        }

        // Drawn for every dialog state, so the splash stays visible behind any dialog.
        SplashScreen()
    }
}

@Composable
fun SplashScreen() {
    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(2131230863),
            contentDescription = null,
            modifier = Modifier
                .size(65.dp, 75.dp)
                .align(Alignment.Center)
        )

        // Footer sits 80dp above the bottom, text and image centred with a 4dp gap.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 80.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(2132018029),
                color = FrommTheme.colors.footerText,
                style = FrommTheme.typography.footer
            )

            Spacer(modifier = Modifier.width(4.dp))

            Image(
                painter = painterResource(2131231352),
                contentDescription = null,
                modifier = Modifier.size(131.dp, 14.dp)
            )
        }
    }
}

/**
 * The caller supplies both actions: retry on positive, move to login on negative.
 */
@Composable
fun AutoLoginFailureDialog(
    onPositive: () -> Unit,
    onNegative: () -> Unit,
) {
    DefaultDialog(
        onPositive = onPositive,
        onNegative = onNegative,
        title = stringResource(R.string.msg_auto_login_fail),
        content = stringResource(R.string.msg_auto_login_fail_retry),
        positiveActionText = stringResource(R.string.retry),
        negativeActionText = stringResource(R.string.move_to_login)
    )
}

/**
 * Unlike PreferUpgrade, no negative action is passed, so there is no cancel to continue.
 */
@Composable
fun ForceUpdateDialog(
    onPositive: () -> Unit,
) {
    DefaultDialog(
        title = stringResource(R.string.dialog_title_need_to_homepage),
        content = stringResource(R.string.dialog_content_need_to_homepage),
        positiveActionText = stringResource(R.string.confirm),
        onPositive = onPositive
    )
}

/**
 * Title and content come from the ServiceCheck state rather than string resources.
 */
@Composable
fun ServiceCheckDialog(
    title: String,
    content: String,
    onPositive: () -> Unit,
) {
    DefaultDialog(
        title = title,
        content = content,
        positiveActionText = stringResource(R.string.close),
        onPositive = onPositive
    )
}
