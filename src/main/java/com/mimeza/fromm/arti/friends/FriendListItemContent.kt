/*
 * Draws one friend row of the lazy list from an index into items. It first works out whether the
 * item scope and the index changed. It skips the row when the flags show nothing relevant changed
 * and the composer allows skipping. Otherwise it draws FriendItem for that friend, passing the
 * negation of isStar as the fifth argument. Each click handler is wrapped so that it receives the
 * friend's id.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import com.mimeza.fromm.arti.friends.view.FriendItem

class FriendListItemContent(
    private val items: List<AgencyStar>,
    private val isStar: Boolean,
    private val onClickFriendProfile: Function1<String, Unit>,
    private val onClickFriendOfficialProfile: Function1<String, Unit>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // Change flags for the item scope and the index
        var dirty = changed
        // The composer is asked only when the caller left these bits empty: a changed scope sets
        // 4, an unchanged one sets 2.
        if ((changed and 14) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Same rule for the index: 32 if it changed, 16 if not.
        if ((changed and 112) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: changed = 128 with scope and index unchanged gives dirty = 2 or 128 or 16 =
        // 146, and 146 and 731 = 146, so the row is skipped while the composer is skipping. With
        // changed = 0, dirty is 18 and the row is always drawn.
        if ((dirty and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.Y("androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)")
            }
            // The lazy list supplies indices below the interval size, which FriendListLazyContent
            // registers from this same list.
            val value = items[index]
            FriendItem(
                null,
                value.name,
                value.adminName,
                value.defaultBackgroundUrl,
                !isStar,
                FriendProfileClick(onClickFriendProfile, value),
                FriendOfficialProfileClick(onClickFriendOfficialProfile, value),
                composer,
                0,
                1,
            )
            // Closes the trace section opened above under the same check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
