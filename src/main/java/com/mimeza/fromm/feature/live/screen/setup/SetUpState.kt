package com.mimeza.fromm.feature.live.screen.setup

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Immutable view state with no defaults: build every field, and update it through copy().
 */
data class SetUpState(
    val liveTitle: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
    val editedLiveTitle: String,
    val targets: List<Pair<Int, String>>,
    val editedTargets: List<Int>,
    val profileUrl: String,
    val nickname: String,
    val liveAccessible: List<Pair<Int, String>>,
    val dialog: SetUpScreenComposables,
    val showLoadingSpinner: Boolean
) : MviViewState
