/*
 * Action carrying the typed text and the selection start and end.
 */
package com.mimeza.fromm.feature.arti.profile.mine.screen.editstatus

data class OnStatusChanged(
    val status: String,
    val selectionStartAt: Int,
    val selectionEndAt: Int,
) : StatusAction
