/*
 * Stores every argument of one FriendListView call together with its change flags, and replays
 * that call when the composer restarts the composable. The values are fixed at construction. A
 * restart therefore redraws with the same friends, profile, isStar value and handlers that were
 * captured.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import user.User

internal class FriendListViewRestart(
    private val friends: List<AgencyStar>,
    private val myInfo: User?,
    private val isStar: Boolean,
    private val onClickMyProfile: Function0<Unit>,
    private val onClickMyOfficialProfile: Function0<Unit>,
    private val onClickFriendProfile: Function1<String, Unit>,
    private val onClickFriendOfficialProfile: Function1<String, Unit>,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // The stored flags get their lowest bit forced on through updateChangedFlags, and the
        // flags parameter of invoke is ignored.
        FriendListView(
            friends,
            myInfo,
            isStar,
            onClickMyProfile,
            onClickMyOfficialProfile,
            onClickFriendProfile,
            onClickFriendOfficialProfile,
            composer,
            updateChangedFlags(changed or 1),
        )
    }
}
