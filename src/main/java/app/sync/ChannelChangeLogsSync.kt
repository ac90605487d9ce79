/*
 * Fetches one page of channel change logs in the background. checkValid requires a usable token or
 * a positive m() from tokenDataSource. fetchChangeLogsBlocking then sends the request through
 * requestOrThrow, stamps the response ts onto each updated channel JSON, and upserts those
 * channels. It reloads the upserted channels by URL, hands the deleted URLs to the cache, and
 * returns the result with has_more and the next token.
 */
package app.sync

import app.channel.ChannelCacheLookup
import app.channel.params.ChangeLogsParams
import app.log.AppLogger
import com.ixvotor.h_2
import com.sendbird.android.channel.i
import com.sendbird.android.channel.r_2
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.internal.caching.ChannelUpsertMode
import com.sendbird.android.internal.channel.f_2
import com.sendbird.android.internal.network.client.OkHttpType
import com.sendbird.android.internal.utils.k_2
import com.sendbird.android.internal.utils.l_2

class ChannelChangeLogsSync(
    context: com.sendbird.android.internal.main.h_2,
    channelManager: f_2,
    val params: ChangeLogsParams,
    val tokenDataSource: h_2,
) : BaseSync(context, channelManager) {

    var pendingCount = 0

    /** [keepInMem] true: update to memory and disk cache, false: update to disk cache only **/
    val keepInMem: Boolean = false
    /**
     * Copied onto the request's e flag before every send.
     */
    var enabled = true

    /**
     * The parent check runs first, so a finished sync fails with 800100 before the token is
     * examined. A null or empty p() passes only when m() is above 0. For example, p() "" with m()
     * 0 throws 400111, while any non-empty p() passes whatever m() is.
     */
    override fun checkValid() {
        super.checkValid()

        AppLogger.logDev(">> ChannelChangeLogsSync::checkValid()")
        when (tokenDataSource.p()) {
            null,
            "" -> {
                if (tokenDataSource.m() <= 0L) {
                    AppLogger.logDev("token is null or empty (${tokenDataSource.p()}) and defaultTimestamp is less than 0 (${tokenDataSource.m()}).")
                    throw SendbirdException("Invalid token and ts", 400111)
                }
            }
            else -> {
                // noop
            }
        }
    }

    override fun getLogTag(): String {
        return ChannelChangeLogsSync::class.simpleName ?: ""
    }

    /**
     * The sync must be RUNNING, otherwise requestOrThrow throws before anything is sent.
     */
    fun fetchChangeLogsBlocking(token: com.sendbird.android.internal.utils.h_2): ChannelChangeLogsResult {
        AppLogger.logDev("getMyGroupChannelChangeLogsBlocking($token)")

        val outcome = requestOrThrow(
            com.sendbird.android.internal.network.commands.api.message.d_2(
                token,
                params,
                com.sendbird.android.l_2.c(),
                OkHttpType.BACK_SYNC
            ).apply {
                e = enabled
            }
        )
        // An l_2 outcome carries the JSON body. A k_2 outcome rethrows its a.
        return when (outcome) {
            is l_2 -> {
                val json = outcome.a as com.sendbird.android.shadow.com.google.gson.l_2
                val manager = channelManager as f_2
                AppLogger.logDev("ChannelChangeLogsResult::newInstance(keepInMem=$keepInMem): $json")
                val ts = com.sendbird.android.internal.utils.d_2.B(json, "ts")
                val updated = com.sendbird.android.internal.utils.d_2.m(json, "updated", emptyList())
                // When the response has no ts, the channel JSON objects are upserted unchanged.
                if (ts != null) {
                    for (item in updated as List<com.sendbird.android.shadow.com.google.gson.l_2>) {
                        item.n("ts", ts)
                    }
                }
                // keepInMem is always false here, so the mode is DB. The returned URLs feed both
                // the lookup below and updatedChannelUrls.
                val upsertedUrls = manager.s(
                    updated,
                    if (keepInMem) ChannelUpsertMode.MEMORY_AND_DB else ChannelUpsertMode.DB
                )
                val cachedChannels = ArrayList<i>()
                // URLs that are not found in the cache, or whose channel is not an r_2, are
                // dropped. For example, 3 upserted URLs with one miss give 2 channels but still 3
                // URLs.
                for (url in upsertedUrls) {
                    val channel = ChannelCacheLookup.findChannel(manager.g(), url, 4)
                    if (channel != null) {
                        cachedChannels.add(channel)
                    }
                }
                val groupChannels = ArrayList<r_2>()
                for (channel in cachedChannels) {
                    if (channel is r_2) {
                        groupChannels.add(channel)
                    }
                }
                val (updatedChannels, updatedChannelUrls) = Pair(groupChannels, upsertedUrls)
                val deletedChannelUrls = com.sendbird.android.internal.utils.d_2.p(json, "deleted", emptyList())
                // Deleted URLs are passed to the cache before the result is built.
                manager.g().E0(deletedChannelUrls, false)
                val hasMore = com.sendbird.android.internal.utils.d_2.r(json, "has_more", false)
                // next may be absent, in which case the result token is null.
                val nextToken = com.sendbird.android.internal.utils.d_2.D(json, "next")
                ChannelChangeLogsResult(updatedChannels, updatedChannelUrls, deletedChannelUrls, hasMore, nextToken)
            }
            is k_2 -> throw outcome.a
        }
    }

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
