/*
 * Stores a modifier, visibility and pip flags, an image URL and guide text, then forwards them
 * unchanged to GuideView when invoked from composition.
 */
package com.mimeza.fromm.feature.live.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class GuideViewUpdateB(
    private val modifier: Modifier,
    private val isVisible: Boolean,
    private val pipMode: Boolean,
    private val imageUrl: String,
    private val guideText: String,
) {
    @Composable
    operator fun invoke() {
        GuideView(modifier, isVisible, pipMode, imageUrl, guideText)
    }
}
