/*
 * Builds the friend screen's lazy list from three parts, in this order: a header item, one
 * interval with a row per friend, and a footer item. The header shows the star's own profile when
 * isStar is set, followed by the friend count. Each friend row is keyed by its id and gets a null
 * content type. The order of the calls fixes the on-screen order.
 */
package com.mimeza.fromm.arti.friends

import agency.AgencyStar
import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import user.User

internal class FriendListLazyContent(
    private val friends: List<AgencyStar>,
    private val isStar: Boolean,
    private val myInfo: User?,
    private val onClickMyProfile: Function0<Unit>,
    private val onClickMyOfficialProfile: Function0<Unit>,
    private val onClickFriendProfile: Function1<String, Unit>,
    private val onClickFriendOfficialProfile: Function1<String, Unit>,
) : Function1<LazyListIntervalContent, Unit> {
    override fun invoke(scope: LazyListIntervalContent) {
        scope.item(
            content =
                ComposableLambdaImpl(
                    279594739,
                    true,
                    FriendListStarHeaderItem(
                        isStar,
                        myInfo,
                        onClickMyProfile,
                        onClickMyOfficialProfile,
                        friends,
                    ),
                ),
        )
        val list = friends
        // The key is typed nullable, so the null branch below can still be written. Here it is
        // always FriendArtiIdKey, so keyFactory is never null.
        val key: Function1<AgencyStar, Any>? = FriendArtiIdKey
        val size = list.size
        val keyFactory = if (key != null) FriendListKeyedItems(key, list) else null
        // FriendListNoKey returns null for every friend, so all rows share a single content type.
        val contentTypeFactory = FriendListContentTypeItems(FriendListNoKey, list)
        val itemContent =
            ComposableLambdaImpl(
                -632812321,
                true,
                FriendListItemContent(
                    list,
                    isStar,
                    onClickFriendProfile,
                    onClickFriendOfficialProfile,
                ),
            )
        // For example, three friends add an interval of size 3 between the header and the footer,
        // giving five items in total.
        scope.intervals.addInterval(size, LazyListInterval(keyFactory, contentTypeFactory, itemContent))
        // Added last, so the footer always follows every friend row.
        scope.item(
            content = FriendScreenSingletons.listFooter,
        )
    }
}
