/*
 * Draws the settings screens (the main list, the screen-mode picker and the version page) from the
 * state of one shared SettingsViewModel. Each public screen collects viewModel.stateFlow, passes
 * plain values into a stateless content composable inside FrommTheme, and sends user taps back as
 * SettingsAction or OnScreenModeSelected through handleAction. Navigation works in two ways: the
 * main screen listens for SettingsEffect.Navigation on effectFlow, while the picker and version
 * screens run a callback directly. Because all three read the same view model, a screen mode
 * chosen in the picker shows up in the main list's description.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import com.mimeza.fromm.common.compose.components.button.DefaultButton
import com.mimeza.fromm.common.compose.components.dialog.DefaultDialog
import com.mimeza.fromm.common.compose.components.figures.DefaultIcon
import com.mimeza.fromm.common.compose.components.list.SimpleCheckListLazyColumn
import com.mimeza.fromm.common.compose.components.list.SimpleListItem
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.common.compose.theme.body
import com.mimeza.fromm.common.compose.theme.caption
import com.mimeza.fromm.common.compose.theme.onPrimary
import com.mimeza.fromm.common.compose.theme.subText
import com.mimeza.fromm.common.compose.theme.text
import com.mimeza.fromm.common.compose.theme.title
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.feature.arti.settings.R
import com.mimeza.fromm.feature.arti.settings.view.SettingsProfileItem
import com.mimeza.fromm.feature.arti.settings.view.bottomPadding
import com.mimeza.fromm.feature.arti.settings.view.SettingsDefaultItem
import com.mimeza.fromm.feature.arti.settings.view.SettingsItemWithSubTitle
import com.mimeza.fromm.feature.arti.settings.view.fullPadding
import com.mimeza.fromm.feature.arti.settings.view.topPadding
import com.mimeza.fromm.feature.arti.settings.viewmodel.OnScreenModeSelected
import com.mimeza.fromm.feature.arti.settings.viewmodel.OnStartSetting
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsAction
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsDialog
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsEffect
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

@Composable
fun ScreenModeScreen(
    viewModel: SettingsViewModel,
    navigation: () -> Unit = {},
) {
    // Delegated state recomposes this screen whenever the view model emits a new state, so the
    // checkmark follows state.screenMode.
    val state by viewModel.stateFlow.collectAsState()
    FrommTheme {
        ScreenModeScreenContent(
            selectedScreenMode = state.screenMode,
            onScreenModeSelected = {
                viewModel.handleAction(OnScreenModeSelected(it))
                navigation()
            },
        )
    }
}

@Composable
fun ScreenModeScreenContent(
    selectedScreenMode: ScreenMode,
    modifier: Modifier = Modifier,
    onScreenModeSelected: (ScreenMode) -> Unit = {},
) {
    // Builds one row per enum entry in declaration order, so a new ScreenMode entry gets a row
    // without any change here.
    val items = ScreenMode.entries.map {
        SimpleListItem(
            text = when (it.value()) {
                ScreenMode.SYSTEM.value() -> stringResource(id = R.string.settings_screen_mode_system)
                ScreenMode.LIGHT.value() -> stringResource(id = R.string.settings_screen_mode_light)
                ScreenMode.DARK.value() -> stringResource(id = R.string.settings_screen_mode_dark)
                else -> ""
            },
            isChecked = it == selectedScreenMode,
            item = it,
        )
    }
    SimpleCheckListLazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp),
        items = items,
        onSelected = { onScreenModeSelected(it.item!!) },
    )
}

@Composable
fun SettingsScreen(
    currentVersion: String,
    viewModel: SettingsViewModel,
    navigation: (SettingsEffect.Navigation) -> Unit,
) {
    val state by viewModel.stateFlow.collectAsState()
    // onCreate and onStart are passed as callbacks to ComposableLifecycle, so effect collection
    // and the start action follow the owner's lifecycle rather than recomposition.
    ComposableLifecycle(
        onCreate = { owner ->
            owner.lifecycleScope.launch {
                // Only Navigation effects are passed on, and other effect types are dropped by
                // this collector. The coroutine runs in lifecycleScope, so it is cancelled when
                // the owner is destroyed.
                viewModel.effectFlow.filterIsInstance<SettingsEffect.Navigation>().collect { navigation(it) }
            }
        },
        onStart = { viewModel.handleAction(OnStartSetting(currentVersion)) },
    )
    FrommTheme {
        // The profile row is shown only for an artist.
        SettingsScreenContent(
            isLoggedIn = state.isArti,
            userName = state.nick,
            profileUrl = state.profileUrl,
            screenMode = state.screenMode,
            isVersionEnabled = state.isUpdateAvailable,
            currentVersion = state.currentVersion,
            navigation = { viewModel.handleAction(it) },
        )
        // The log-out confirmation stays up until the view model moves the dialog off Error.
        if (state.dialog == SettingsDialog.Error) {
            // Confirm and cancel only send actions. Whether the dialog closes depends on how the
            // view model changes state.dialog in response.
            DefaultDialog(
                title = stringResource(id = R.string.settings_logout_title),
                confirmText = stringResource(id = R.string.settings_logout),
                cancelText = stringResource(id = R.string.settings_logout_cancel),
                onConfirmClick = { viewModel.handleAction(SettingsAction.DialogConfirmed) },
                onCancelClick = { viewModel.handleAction(SettingsAction.DialogDismissed) },
            )
        }
    }
}

@Composable
private fun SettingsScreenContent(
    isLoggedIn: Boolean,
    userName: String,
    profileUrl: String,
    screenMode: ScreenMode,
    isVersionEnabled: Boolean,
    currentVersion: String,
    modifier: Modifier = Modifier,
    navigation: (SettingsAction) -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FrommTheme.colors.background)
            .padding(start = 24.dp, end = 24.dp),
    ) {
        Spacer(Modifier.height(16.dp))
        // When the profile row is hidden, its trailing spacer is skipped too, so the first group
        // begins 16dp below the top.
        if (isLoggedIn) {
            SettingsProfileItem(
                nick = userName,
                profileUrl = profileUrl,
                onClick = { navigation(SettingsAction.OnProfileClick) }
            )
            Spacer(Modifier.height(16.dp))
        }
        // Rows are paired into groups: a topPadding row followed by a bottomPadding row forms one
        // block, and a fullPadding row stands alone. The 16dp spacers separate the groups.
        SettingsDefaultItem(
            title = stringResource(id = R.string.settings_screen_mode),
            description = when (screenMode.value()) {
                ScreenMode.SYSTEM.value() -> stringResource(id = R.string.settings_screen_mode_system)
                ScreenMode.LIGHT.value() -> stringResource(id = R.string.settings_screen_mode_light)
                ScreenMode.DARK.value() -> stringResource(id = R.string.settings_screen_mode_dark)
                else -> ""
            },
            shape = topPadding,
            onClick = { navigation(SettingsAction.OnScreenModeClick) },
        )
        SettingsItemWithSubTitle(
            title = stringResource(id = R.string.settings_version),
            subTitle = currentVersion,
            description = stringResource(
                id = if (isVersionEnabled) R.string.version_get
                else R.string.settings_version_latest
            ),
            willHighlightDescription = isVersionEnabled,
            shape = bottomPadding,
            onClick = { navigation(SettingsAction.OnVersionClick) },
        )
        Spacer(Modifier.height(16.dp))
        SettingsDefaultItem(
            title = stringResource(id = R.string.settings_logout),
            shape = topPadding,
            onClick = { navigation(SettingsAction.OnLogoutClick) },
        )
        SettingsDefaultItem(
            title = stringResource(id = R.string.settings_terms),
            shape = bottomPadding,
            onClick = { navigation(SettingsAction.OnAboutClick) },
        )
        Spacer(Modifier.height(16.dp))
        SettingsDefaultItem(
            title = stringResource(id = R.string.settings_inquiry_app),
            shape = fullPadding,
            onClick = { navigation(SettingsAction.OnHelpClick) },
        )
    }
}

@Composable
fun VersionScreen(
    viewModel: SettingsViewModel,
    navigation: () -> Unit = {},
) {
    val state by viewModel.stateFlow.collectAsState()
    FrommTheme {
        // navigation is handed straight to the update button, so it runs only on a tap while an
        // update is available.
        VersionScreenContent(
            currentVersion = state.currentVersion,
            latestVersion = state.latestVersion,
            isUpdateAvailable = state.isUpdateAvailable,
            navigation = navigation,
        )
    }
}

@Composable
private fun VersionScreenContent(
    currentVersion: String,
    latestVersion: String,
    isUpdateAvailable: Boolean,
    modifier: Modifier = Modifier,
    navigation: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FrommTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(120.dp))
        DefaultIcon(
            drawableResId = R.drawable.ic_worry,
        )
        Spacer(Modifier.height(24.dp))
        // The headline switches between the new-version text and the latest text using the same
        // flag that shows the button.
        Text(
            text = stringResource(
                id = if (isUpdateAvailable) R.string.version_new_version_available
                else R.string.version_latest_available
            ),
            modifier = Modifier,
            color = FrommTheme.colors.text,
            style = FrommTheme.typography.title,
        )
        Spacer(Modifier.height(40.dp))
        // Rows show the latest version first and then the current one, each as a label on the left
        // and a value on the right.
        VersionItem(
            stringResource(id = R.string.version_latest_version),
            latestVersion,
        )
        Spacer(Modifier.height(8.dp))
        VersionItem(
            stringResource(id = R.string.version_current_version),
            currentVersion,
        )
        // Pushes the update button to the bottom of the screen
        Spacer(Modifier.weight(1f))
        // The button and its 8dp bottom spacer appear together, so without an update the weighted
        // spacer reaches the screen's bottom edge.
        if (isUpdateAvailable) {
            DefaultButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                text = stringResource(id = R.string.version_get),
                textColor = FrommTheme.colors.onPrimary,
                backgroundColor = FrommTheme.colors.primary,
                isEnabled = true,
                onClick = navigation,
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
private fun VersionItem(title: String, value: String) {
    // SpaceBetween pushes the title to the left edge and the value to the right edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            modifier = Modifier,
            color = FrommTheme.colors.subText,
            style = FrommTheme.typography.body,
        )
        // Keeps at least 8dp between title and value when both texts are long enough to meet.
        Spacer(Modifier.width(8.dp))
        Text(
            text = value,
            modifier = Modifier,
            color = FrommTheme.colors.text,
            style = FrommTheme.typography.caption,
        )
    }
}
