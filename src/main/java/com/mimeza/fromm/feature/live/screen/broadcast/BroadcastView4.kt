/*
 * Holds the arguments of one BroadcastView call so the Compose runtime can re-run it as a
 * (Composer, Int) restart function. Each invoke ignores the incoming flags and replays the stored
 * arguments.
 */
package com.mimeza.fromm.feature.live.screen.broadcast

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.mimeza.fromm.feature.live.utils.CameraController

/** Wrapper for composable recomposition — delegates to BroadcastView with stored params. */
internal class BroadcastView4(
    private val modifier: Modifier,
    private val state: BroadcastState,
    private val cameraController: CameraController,
    private val focusManager: FocusManager,
    private val onAction: (BroadcastIntent) -> Unit,
    private val lazyListState: LazyListState,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // `changed or 1` sets the lowest bit of the stored flags before updateChangedFlags adjusts
        // them for the new call. The default mask passes through unchanged.
        BroadcastView(modifier, state, cameraController, focusManager, onAction, lazyListState, composer, updateChangedFlags(changed or 1), default)
    }
}
