/*
 * Passes the author's MembershipState, modifier and click callback straight to
 * PostEmptyImageHolder, adding no state or logic.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.mimeza.fromm.feature.inappweb.browser.MembershipState

@Composable
private fun PostEmptyImageHolderContent(
    author: MembershipState,
    modifier: Modifier,
    onClick: () -> Unit
) = PostEmptyImageHolder(
    author = author,
    modifier = modifier,
    onClick = onClick
)
