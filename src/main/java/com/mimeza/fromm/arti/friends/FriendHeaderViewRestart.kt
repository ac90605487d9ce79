/*
 * Re-runs FriendHeaderView when the composer restarts it, reusing the change flags captured at
 * creation.
 */
package com.mimeza.fromm.arti.friends

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class FriendHeaderViewRestart(
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The lowest flag bit is forced on before updateChangedFlags, and the flags argument of
        // invoke is ignored.
        FriendHeaderView(updateChangedFlags(changed or 1), composer)
    }
}
