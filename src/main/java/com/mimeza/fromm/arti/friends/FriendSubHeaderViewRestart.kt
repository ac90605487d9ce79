/*
 * Replays a FriendSubHeaderView call when the composer restarts it, using the friend count fixed
 * at creation.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FriendSubHeaderViewRestart(
    private val friendsCount: Int,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The stored flags get their lowest bit forced on before updateChangedFlags, and the
        // incoming flags are ignored.
        FriendSubHeaderView(
            friendsCount,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
