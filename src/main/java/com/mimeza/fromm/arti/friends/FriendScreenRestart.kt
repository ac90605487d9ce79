/*
 * Replays a FriendScreen call when the composer restarts it, using the stored view model,
 * navigation callback, change flags and default mask.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FriendScreenRestart(
    private val viewModel: FriendViewModel,
    private val navigation: Function1<FriendEffect.Navigation, Unit>,
    private val changed: Int,
    private val default: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // default is passed through unchanged, while changed gets its lowest bit forced on through
        // updateChangedFlags.
        FriendScreen(
            viewModel,
            navigation,
            composer,
            updateChangedFlags(changed or 1),
            default,
        )
    }
}
