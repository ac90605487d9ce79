/*
 * Holds the values a channel is sorted by (creation time, last message, name and URL), as set up
 * by ChannelSyncManager for each order. Two instances are equal only when all four fields are
 * equal, and hashCode mixes the same four fields with a factor of 31, so it agrees with equals.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.message.BaseMessage

class GroupChannelSortBaseValue(
    val createdAt: Long,
    val lastMessage: BaseMessage?,
    val name: String,
    val url: String,
) {
    override fun toString(): String {
        // Only the last message's summary is printed, not the whole message.
        return "GroupChannelSortData(createdAt=$createdAt, lastMessage=${lastMessage?.summary}, name='$name', url='$url')"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupChannelSortBaseValue) return false

        if (createdAt != other.createdAt) return false
        if (lastMessage != other.lastMessage) return false
        if (name != other.name) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = createdAt.hashCode()
        result = 31 * result + (lastMessage?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }
}
