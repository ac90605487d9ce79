/*
 * Supplies the scaffold body of the friend screen. It takes the inner padding from the scaffold
 * and reads the theme colors from the composition. It then lays out a full-size LazyColumn painted
 * with the background color, whose items come from FriendListLazyContent. Only a change in the
 * padding is tracked here. The whole body is skipped when the flags show no change and the
 * composer allows skipping.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.m_2
import androidx.compose.runtime.traceEventEnd
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.mimeza.fromm.common.compose.theme.LocalFrommColors
import com.mimeza.fromm.common.compose.theme.FrommColors
import user.User

internal class FriendListScaffoldContent(
    private val friends: List<AgencyStar>,
    private val isStar: Boolean,
    private val myInfo: User?,
    private val onClickMyProfile: Function0<Unit>,
    private val onClickMyOfficialProfile: Function0<Unit>,
    private val onClickFriendProfile: Function1<String, Unit>,
    private val onClickFriendOfficialProfile: Function1<String, Unit>,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(
        innerPadding: PaddingValues,
        composer: Composer,
        changed: Int,
    ) {
        var dirty = changed
        // When the caller has not said whether the padding changed, the composer is asked: 4 if it
        // changed, 2 if not.
        if ((changed and 14) == 0) {
            dirty = dirty or if (composer.changed(innerPadding)) 4 else 2
        }
        // Example: changed = 16 with the padding unchanged gives dirty = 18, and 18 and 91 = 18,
        // so the body is skipped while the composer is skipping. With changed = 0, dirty is 2 and
        // the body is drawn.
        if ((dirty and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                m_2.Y(
                    "com.mimeza.fromm.arti.friends.FriendListView.<anonymous> (FriendScreen.kt:82)",
                )
            }
            val fillMaxSize = Modifier.fillMaxSize()
            if (isTraceInProgress()) {
                m_2.Y("com.mimeza.fromm.common.compose.theme.FrommTheme.<get-colors> (FrommTheme.kt:16)")
            }
            // Reading LocalFrommColors ties this body to that composition local, so a change of
            // theme colors recomposes it.
            val colors: FrommColors = composer.consume(LocalFrommColors)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            // The padding bits of dirty are shifted left by 6 and masked with 896 to move them
            // into the list call's flags; for example, dirty = 4 becomes 256. A fresh
            // FriendListLazyContent is built on every run of this body.
            LazyColumn(
                fillMaxSize.background(colors.background, RectangleShape),
                null,
                innerPadding,
                false,
                null,
                null,
                null,
                false,
                FriendListLazyContent(friends, isStar, myInfo, onClickMyProfile, onClickMyOfficialProfile, onClickFriendProfile, onClickFriendOfficialProfile),
                composer,
                dirty shl 6 and 896,
                250,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
