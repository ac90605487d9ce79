/*
 * Keeps the settings top bar title as one composable lambda stored in an object. It is created
 * once and reused, so the top bar gets the same content instance on each composition.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.arti.settings.R

/**
 * With a fixed height of 56dp and 13dp padding above and below, 30dp is left for the heading line,
 * and the 24dp start inset sets it in from the bar's edge.
 */
internal object SettingsComposables {
  // Title text shown in the settings top bar.
  val lambdaOne: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.top_bar_settings),
      modifier = Modifier
        .height(56.dp)
        .padding(start = 24.dp, top = 13.dp, end = 0.dp, bottom = 13.dp),
      color = FrommTheme.colors.textColor(),
      style = FrommTheme.typography.heading2
    )
  }
}
