/*
 * One change-log page: updated channels and URLs, deleted URLs, paging state.
 */
package app.sync

import com.sendbird.android.channel.r_2

data class ChannelChangeLogsResult(
    val updatedChannels: List<r_2>,
    val updatedChannelUrls: List<String>,
    val deletedChannelUrls: List<String>,
    val hasMore: Boolean,
    val token: String?
)
