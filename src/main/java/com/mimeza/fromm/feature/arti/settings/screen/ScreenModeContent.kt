/*
 * Builds the screen mode page from a full-size Scaffold. The top bar holds a back item that calls
 * onClickBack, and the body draws the mode list with the mode currently in the passed state. Each
 * list action goes straight to the view model's action method, which is also where the state comes
 * from, so a selection flows out to the view model and comes back as a new screenMode.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.mimeza.fromm.common.compose.components.topbar.DefaultTopBar
import com.mimeza.fromm.common.compose.components.topbar.DefaultTopBarItem
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsState
import com.mimeza.fromm.feature.arti.settings.viewmodel.SettingsViewModel

// Scaffold of the screen mode screen: top bar with a back button and the mode list.
@Composable
internal fun ScreenModeContent(
  onClickBack: () -> Unit,
  state: State<SettingsState>,
  viewModel: SettingsViewModel,
) {
  // state.value is read inside the content lambda, so only the body recomposes when screenMode
  // changes; the Scaffold's padding keeps the list clear of the top bar.
  Scaffold(
    modifier = Modifier.fillMaxSize(),
    topBar = {
      DefaultTopBar(
        start = DefaultTopBarItem(
          onClick = onClickBack,
          enabled = true,
          content = ScreenModeComposables.lambdaOne,
        ),
      )
    },
    containerColor = FrommTheme.colors.background(),
    content = { paddingValues: PaddingValues ->
      ScreenModeScreenContent(
        selectedScreenMode = state.value.screenMode,
        modifier = Modifier.padding(paddingValues),
        onAction = viewModel::action,
      )
    },
  )
}
