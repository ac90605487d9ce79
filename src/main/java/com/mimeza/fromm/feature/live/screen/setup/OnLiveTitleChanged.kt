/*
 * Setup action carrying edited title text plus its selection start and end offsets.
 */
package com.mimeza.fromm.feature.live.screen.setup

data class OnLiveTitleChanged(
    val title: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int
): SetupAction
