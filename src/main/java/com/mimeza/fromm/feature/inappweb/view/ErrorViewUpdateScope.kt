/*
 * Keeps the arguments of one ErrorView call in fields, so each invoke passes them in the same
 * order to ErrorView along with the Composer it receives.
 */
package com.mimeza.fromm.feature.inappweb.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restart block: re-runs ErrorView with the captured arguments on recomposition.
private class ErrorViewUpdateScope(
    private val modifier: Modifier,
    private val showClose: Boolean,
    private val onClickRefresh: () -> Unit,
    private val onClickClose: () -> Unit,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The Int parameter is ignored. The lowest bit of the stored changedFlags is set, so 0b0110
     * becomes 0b0111, and the result passes through updateChangedFlags, while defaultFlags passes
     * as stored.
     */
    override operator fun invoke(composer: Composer, nothing: Int) {
        ErrorView(
            modifier,
            showClose,
            onClickRefresh,
            onClickClose,
            composer,
            updateChangedFlags(changedFlags or 0b0001),
            defaultFlags
        )
    }
}
