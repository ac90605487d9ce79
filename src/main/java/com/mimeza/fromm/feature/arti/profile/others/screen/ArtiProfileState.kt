/*
 * Immutable snapshot of one profile screen: display fields plus one dialog slot, changed only by
 * copying in reducers.
 */
package com.mimeza.fromm.feature.arti.profile.others.screen

import com.mimeza.fromm.core.architecture.mvi.MviViewState

data class ArtiProfileState(
    val isOfficial: Boolean,
    val profileUrl: String,
    val name: String,
    val backgroundUrl: String,
    val statusMessage: String,
    val dialog: ArtiProfileDialog
) : MviViewState
