/*
 * Defines a fixed composable lambda that draws the download icon at 24 by 24 dp, tinted with the
 * theme's download colour.
 */
package com.mimeza.fromm.feature.mediadetail

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.common.compose.theme.FrommTheme

/**
 * A top-level value is created once, so every caller shares this one lambda; the null description
 * marks the icon as decorative for accessibility.
 */
internal val ComposableSingletonsMediaImageDetailViewKtLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.icon_download),
        contentDescription = null,
        modifier = Modifier.size(24.dp, 24.dp),
        tint = FrommTheme.colors.downloadIconTint,
    )
}
