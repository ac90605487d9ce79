/*
 * Bundles the options for listing group channels: sort order, inclusion flags, filters, keyword,
 * channel URLs, token, custom types and a page limit. Once built, only nameFilter and needsRefresh
 * can change.
 */
package app.channel.params

import com.sendbird.android.channel.SuperChannelFilter
import com.sendbird.android.channel.query.GroupChannelListQuery
import com.sendbird.android.channel.query.GroupChannelListQueryOrder
import com.sendbird.android.channel.query.HiddenChannelFilter
import com.sendbird.android.channel.query.MyMemberStateFilter
import com.sendbird.android.channel.query.PublicChannelFilter
import com.sendbird.android.channel.query.QueryType
import com.sendbird.android.channel.query.UnreadChannelFilter

class GroupChannelListParams(
    val order: GroupChannelListQueryOrder,
    val includeEmpty: Boolean,
    val includeFrozen: Boolean,
    val includeChatNotification: Boolean,
    val superChannelFilter: SuperChannelFilter,
    val publicChannelFilter: PublicChannelFilter,
    val unreadChannelFilter: UnreadChannelFilter,
    val hiddenChannelFilter: HiddenChannelFilter,
    val myMemberStateFilter: MyMemberStateFilter,
    var nameFilter: String?,
    val keyword: String?,
    val channelUrls: List<String>?,
    val token: String?,
    val customTypes: List<String>?,
    val limit: Int
) {
    /**
     * Every instance combines its filters with AND and matches in ALL mode; the constructor offers
     * no way to change either.
     */
    val queryType = QueryType.AND
    val filterMode = GroupChannelListQuery.FilterMode.ALL

    /**
     * Starts false. Besides nameFilter, it is the only state that can change after construction.
     */
    var needsRefresh = false
}
