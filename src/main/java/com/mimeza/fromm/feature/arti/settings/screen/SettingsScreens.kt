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
import com.mimeza.fromm.common.compose.components.figures.defaultIcon
import com.mimeza.fromm.common.compose.components.list.SimpleCheckListLazyColumn
import com.mimeza.fromm.common.compose.components.list.SimpleListItem
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.core.platform.lifecycle.ComposableLifecycle
import com.mimeza.fromm.domain.arti.models.common.ScreenMode
import com.mimeza.fromm.feature.arti.settings.R
import com.mimeza.fromm.feature.arti.settings.view.SettingsProfileItem
import com.mimeza.fromm.feature.arti.settings.view.bottomItemShape
import com.mimeza.fromm.feature.arti.settings.view.settingsDefaultItem
import com.mimeza.fromm.feature.arti.settings.view.settingsItemWithSubTitle
import com.mimeza.fromm.feature.arti.settings.view.singleItemShape
import com.mimeza.fromm.feature.arti.settings.view.topItemShape
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

@Composable
fun ScreenModeScreen(
    viewModel: SettingsViewModel,
    navigation: () -> Unit = {},
) {
    val state by viewModel.stateFlow.collectAsState()
    FrommTheme(dynamicColor = false) {
        ScreenModeScreenContent(
            selectedScreenMode = state.screenMode,
            onScreenModeSelected = {
                viewModel.handleAction(it)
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
    // One row is built for every ScreenMode entry. An entry other than SYSTEM, LIGHT or DARK falls
    // through to an empty title, so a new mode needs its own string here and in the same mapping
    // in SettingsScreenContent.
    val items = ScreenMode.entries.map {
        SimpleListItem(
            title = when (it.value) {
                ScreenMode.SYSTEM.value -> stringResource(id = R.string.settings_screen_mode_system)
                ScreenMode.LIGHT.value -> stringResource(id = R.string.settings_screen_mode_light)
                ScreenMode.DARK.value -> stringResource(id = R.string.settings_screen_mode_dark)
                else -> ""
            },
            isChecked = it == selectedScreenMode,
            action = it,
        )
    }
    SimpleCheckListLazyColumn(
        modifier = modifier
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp),
        items = items,
        onItemClick = { onScreenModeSelected(it) },
    )
}

@Composable
fun SettingsScreen(
    currentVersion: String,
    viewModel: SettingsViewModel,
    navigation: OneArgFunction,
) {
    val state by viewModel.stateFlow.collectAsState()
    // The navigation callback is registered once on create. User and version are refetched on
    // every start, so returning from another screen shows fresh values.
    ComposableLifecycle(
        onCreate = { viewModel.setNavigation(navigation) },
        onStart = {
            viewModel.getUser()
            viewModel.checkVersion(currentVersion)
        },
    )
    FrommTheme(dynamicColor = false) {
        // A null user becomes empty name and email strings; the profile row is shown only when
        // isLoggedIn is true.
        SettingsScreenContent(
            isLoggedIn = state.isLoggedIn,
            userName = state.user?.name ?: "",
            userEmail = state.user?.email ?: "",
            screenMode = state.screenMode,
            isVersionEnabled = state.isVersionEnabled,
            currentVersion = state.currentVersion,
            navigation = { viewModel.onNavigate(it) },
        )
    }
}

@Composable
private fun SettingsScreenContent(
    isLoggedIn: Boolean,
    userName: String,
    userEmail: String,
    screenMode: ScreenMode,
    isVersionEnabled: Boolean,
    currentVersion: String,
    modifier: Modifier = Modifier,
    navigation: OneArgFunction = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(FrommTheme.colors.background)
            .padding(start = 24.dp, end = 24.dp),
    ) {
        Spacer(Modifier.height(16.dp))
        if (isLoggedIn) {
            SettingsProfileItem(
                userName = userName,
                userEmail = userEmail,
                onClick = { navigation("profile") }
            )
            // This gap sits inside the branch, so the logged-out layout has no extra space above
            // the screen mode row.
            Spacer(Modifier.height(16.dp))
        }
        settingsDefaultItem(
            title = stringResource(id = R.string.settings_screen_mode),
            value = when (screenMode.value) {
                ScreenMode.SYSTEM.value -> stringResource(id = R.string.settings_screen_mode_system)
                ScreenMode.LIGHT.value -> stringResource(id = R.string.settings_screen_mode_light)
                ScreenMode.DARK.value -> stringResource(id = R.string.settings_screen_mode_dark)
                else -> ""
            },
            shape = topItemShape,
            onClick = { navigation("screen_mode") },
        )
        // The row is clickable only when isVersionEnabled is true. Its label then reads the same
        // as the update button on VersionScreen, otherwise the latest-version text.
        settingsItemWithSubTitle(
            title = stringResource(id = R.string.settings_version),
            subTitle = currentVersion,
            value = stringResource(
                id = if (isVersionEnabled) R.string.version_get
                else R.string.settings_version_latest
            ),
            isEnabled = isVersionEnabled,
            shape = bottomItemShape,
            onClick = { navigation("version") },
        )
        Spacer(Modifier.height(16.dp))
        settingsDefaultItem(
            title = stringResource(id = R.string.settings_logout),
            shape = topItemShape,
            onClick = { navigation("logout") },
        )
        settingsDefaultItem(
            title = stringResource(id = R.string.settings_withdrawal),
            shape = bottomItemShape,
            onClick = { navigation("withdrawal") },
        )
        Spacer(Modifier.height(16.dp))
        settingsDefaultItem(
            title = stringResource(id = R.string.settings_inquiry_app),
            shape = singleItemShape,
            onClick = { navigation("inquiry") },
        )
    }
}

@Composable
fun VersionScreen(
    viewModel: SettingsViewModel,
    navigation: () -> Unit = {},
) {
    val state by viewModel.stateFlow.collectAsState()
    FrommTheme(dynamicColor = false) {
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
        defaultIcon(
            drawable = R.drawable.ic_worry,
        )
        Spacer(Modifier.height(24.dp))
        // The headline and the update button both follow isUpdateAvailable, so they always agree.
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
        // With no update available the button and its bottom gap are left out, and the weighted
        // spacer above fills the space instead.
        if (isUpdateAvailable) {
            DefaultButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp),
                text = stringResource(id = R.string.version_get),
                textColor = FrommTheme.colors.onPrimary,
                backgroundColor = FrommTheme.colors.primary,
                enabled = true,
                onClick = navigation,
            )
            Spacer(Modifier.height(8.dp))
        }
    }
}

@Composable
private fun VersionItem(title: String, value: String) {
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
        // A minimum gap between title and value when SpaceBetween has no free width left, such as
        // with a long version string.
        Spacer(Modifier.width(8.dp))
        Text(
            text = value,
            modifier = Modifier,
            color = FrommTheme.colors.text,
            style = FrommTheme.typography.caption,
        )
    }
}
