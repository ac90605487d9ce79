/*
 * Builds and sends one channel-list request from the shared ChannelListQuery, which it also
 * advances. It copies the filters into lists, converts 13-digit created timestamps, calls
 * requestOrThrow, and writes the next token back into the query. hasNext is cleared when the token
 * comes back empty. Each returned channel JSON gets the response ts before the DB upsert, whose
 * URL list is returned. isRunning also requires context's e flag and query.hasNext, so the sync
 * stops once the last page is consumed.
 */
package app.sync

import app.channel.query.ChannelListQuery
import app.log.AppLogger
import com.sendbird.android.internal.caching.ChannelUpsertMode
import com.sendbird.android.internal.channel.f_2
import com.sendbird.android.internal.log.PredefinedTag
import com.sendbird.android.internal.main.h_2
import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2

/**
 * Loads the next page of a [ChannelListQuery] in the background and upserts the returned channels.
 */
class ChannelSync(
    context: h_2,
    channelManager: f_2,
    val query: ChannelListQuery,
    val syncTag: String,
) : BaseSync(context, channelManager) {

    override fun getLogTag(): String {
        return ChannelSync::class.simpleName ?: ""
    }

    /** [keepInMem] true: update to memory and disk cache, false: update to disk cache only **/
    val keepInMem: Boolean = false
    /**
     * Copied onto the request's D flag before every send.
     */
    var enabled = true

    /**
     * Each read logs first and then calls super, so a finished sync throws. The && chain checks
     * e.get() and hasNext only while RUNNING.
     */
    override val isRunning: Boolean get() {
        AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, "lifeCycle: $lifeCycle, useCache: ${(context as h_2).e.get()}, hasNext: ${query.hasNext}")
        return super.isRunning && (context as h_2).e.get() && query.hasNext
    }

    /**
     * Returns the URL list produced by the upsert, and throws through requestOrThrow when the sync
     * is not running.
     */
    fun nextBlocking(): ArrayList<String> {
        AppLogger.logWithTag(PredefinedTag.CHANNEL_SYNC, ">> ChannelSync[$syncTag]::nextBlocking(). hasNext: ${query.hasNext}, token: ${query.token}")

        val token = query.token
        val order = query.order.value
        val filterMode = query.params.filterMode
        // The filter collections are copied to lists, and a null filter stays null.
        val userIdsExactFilter = query.userIdsExactFilter?.toList()
        val userIdsIncludeFilter = query.userIdsIncludeFilter?.toList()
        val channelUrlsFilter = query.channelUrlsFilter?.toList()
        val customTypesFilter = query.customTypesFilter?.toList()
        // 13-digit timestamps are in milliseconds and are sent in seconds.
        val createdBefore = query.createdBefore?.let { if (it.toString().length == 13) it / 1000 else it }
        // For example, 1234567890123 has 13 digits and becomes 1234567890. A 10-digit value is
        // passed unchanged.
        val createdAfter = query.createdAfter?.let { if (it.toString().length == 13) it / 1000 else it }

        val outcome = requestOrThrow(
            com.sendbird.android.internal.network.commands.api.query.channel.b_2(
                token,
                query.limit,
                query.includeEmpty,
                query.includeFrozen,
                order,
                query.metaDataOrderKey,
                filterMode,
                null,
                query.queryType,
                query.nicknameContainsFilter,
                userIdsExactFilter,
                query.searchQuery,
                query.myMemberStateFilter,
                userIdsIncludeFilter,
                query.channelNameContainsFilter,
                channelUrlsFilter,
                query.includeMetaData,
                query.superChannelFilter,
                query.publicChannelFilter,
                query.unreadChannelFilter,
                query.hiddenChannelFilter,
                query.customTypeStartsWithFilter,
                customTypesFilter,
                query.metaDataKey,
                query.includeChatNotification,
                createdBefore,
                createdAfter,
                (context as h_2).j,
                OkHttpType.BACK_SYNC
            ).apply {
                D = enabled
            }
        )
        return when (outcome) {
            is l_2 -> {
                val json = outcome.a as com.sendbird.android.shadow.com.google.gson.l_2
                // A missing next becomes "", which marks the last page. hasNext turns false, so
                // the next isRunning read is false, and the token is still overwritten with "".
                val next = com.sendbird.android.internal.utils.d_2.C(json, "next", "")
                if (next.isEmpty()) {
                    query.hasNext = false
                }
                query.token = next
                val ts = com.sendbird.android.internal.utils.d_2.B(json, "ts")
                val channels = com.sendbird.android.internal.utils.d_2.m(json, "channels", emptyList())
                for (item in channels as Iterable<com.sendbird.android.shadow.com.google.gson.l_2>) {
                    com.sendbird.android.internal.utils.d_2.b(item, "ts", ts)
                }
                // keepInMem is always false, so the channels are upserted in DB mode only.
                val mode = if (keepInMem) ChannelUpsertMode.MEMORY_AND_DB else ChannelUpsertMode.DB
                (channelManager as f_2).s(channels, mode)
            }
            is k_2 -> throw outcome.a
        }
    }

    override fun toString(): String {
        return "ChannelSync(query=$query) ${super.toString()}"
    }
}
