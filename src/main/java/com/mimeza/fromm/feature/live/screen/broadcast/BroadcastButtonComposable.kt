/*
 * Wraps BroadcastButton as a composable function object of two parameters, a Composer and an Int,
 * that holds its arguments in advance.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class BroadcastButtonComposable(
        private val modifier: Modifier,
        private val viewType: BroadcastState.ViewType,
        private val onAction: (BroadcastAction) -> Unit,
        private val changed: Int
): @Composable (Composer, Int) -> Unit, Lambda<Unit>(0b10) {
    @Composable
    override fun invoke(composer: Composer, int: Int) {
        // The Int passed to invoke is ignored. BroadcastButton gets the stored changed flags with
        // the low bit set, after updateChangedFlags.
        BroadcastButton(modifier, viewType, onAction, composer, updateChangedFlags(changed or 0b1))
    }
}
