package com.mimeza.fromm.feature.inappweb.browser

import com.mimeza.fromm.core.architecture.mvi.MviViewState

/**
 * Every field is val, so each update produces a new instance via copy.
 */
internal data class InAppBrowserState(
    val url: String,
    val cookie: List<String>,
    val pageStatus: PageStatus,
    val showPost: Boolean,
    val post: Post,
    val postStatus: BrowserEventBase,
    val dialog: DialogState
): MviViewState
