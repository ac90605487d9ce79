/*
 * Draws the header item at the top of the friend list. When isStar is true, it casts myInfo to
 * User.Arti and shows that profile through FriendItem with the own-profile click handlers,
 * followed by a 24 dp gap. In every case it then shows FriendSubHeaderView with the number of
 * friends. The optional part sits in a replace group, so its presence can change between
 * recompositions.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.mimeza.fromm.arti.friends.view.FriendItem
import user.User

internal class FriendListStarHeaderItem(
    private val isStar: Boolean,
    private val myInfo: User?,
    private val onClickMyProfile: Function0<Unit>,
    private val onClickMyOfficialProfile: Function0<Unit>,
    private val friends: List<AgencyStar>,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // No dirty flags are computed and the scope is not compared, so skipping depends only on
        // the incoming value; for example, changed = 16 gives 16 and 81 = 16.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.Y(
                    "com.mimeza.fromm.arti.friends.FriendListView.<anonymous>.<anonymous>.<anonymous> (FriendScreen.kt:89)",
                )
            }
            // The group wraps the conditional block. Its end call sits outside the if so that it
            // runs on both branches.
            composer.startReplaceGroup(912056501)
            if (isStar) {
                // A star's own profile is shown above the friend list
                val arti = myInfo as User.Arti
                FriendItem(
                    null,
                    arti.nick,
                    arti.profileUrl,
                    arti.statusMessage,
                    true,
                    onClickMyProfile,
                    onClickMyOfficialProfile,
                    composer,
                    24576,
                    1,
                )
                Spacer(Modifier.height(24.dp), composer, 6)
            }
            composer.endReplaceGroup()
            // Drawn for stars and non-stars alike; an empty friends list passes 0.
            FriendSubHeaderView(friends.size, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
