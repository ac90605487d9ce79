/*
 * Keeps the screen mode back-arrow icon as one composable lambda stored in an object. The lambda
 * is built once and reused, so ScreenModeContent passes the same instance to its top bar on every
 * composition.
 */
package com.mimeza.fromm.feature.arti.settings.screen

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme
import com.mimeza.fromm.feature.arti.settings.R

/**
 * VersionComposables holds an identical icon lambda, so a change to this icon's look has to be
 * made in both.
 */
internal object ScreenModeComposables {
  // Back arrow icon shown in the screen mode top bar.
  val lambdaOne: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.ic_back_arrow_24),
      contentDescription = "back",
      modifier = Modifier.size(24.dp),
      tint = FrommTheme.colors.iconTint()
    )
  }
}
