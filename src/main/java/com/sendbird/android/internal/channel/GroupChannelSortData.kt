/*
 * Bundles a channel with the order it is sorted by, its base sort values, two paging flags and two
 * predicates. The predicates decide whether sort data belongs to a list and whether a channel is
 * in it. Equality and hashCode cover all seven fields, and the function fields are compared with
 * their own equals, so two instances match only if their function objects count as equal.
 */
package com.sendbird.android.internal.channel

import com.sendbird.android.channel.GroupChannel
import com.sendbird.android.channel.query.GroupChannelListQueryOrder

internal class GroupChannelSortData(
    val order: GroupChannelListQueryOrder,
    val channel: GroupChannel,
    val baseValue: GroupChannelSortBaseValue?,
    val hasMore: Boolean,
    val listEmpty: Boolean,
    val channelBelongsTo: (GroupChannelSortData) -> Boolean,
    val containsChannel: (GroupChannel) -> Boolean
) {
    override fun toString(): String {
        // The channel is printed as URL and name; the two function fields are printed with their
        // own toString.
        return "GroupChannelSortData(order=${order}, channel=${channel.url} / ${channel.name}, baseValue=${baseValue}, hasMore=${hasMore}, listEmpty=${listEmpty}, channelBelongsTo=${channelBelongsTo}, containsChannel=${containsChannel})"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupChannelSortData) return false

        if (order != other.order) return false
        if (channel != other.channel) return false
        if (baseValue != other.baseValue) return false
        if (hasMore != other.hasMore) return false
        if (listEmpty != other.listEmpty) return false
        // Function objects are compared with their equals; for lambdas, that depends on how the
        // function object defines it.
        if (channelBelongsTo != other.channelBelongsTo) return false
        if (containsChannel != other.containsChannel) return false

        return true
    }

    override fun hashCode(): Int {
        var result = order.hashCode()
        result = 31 * result + channel.hashCode()
        result = 31 * result + (baseValue?.hashCode() ?: 0)
        result = 31 * result + (if (hasMore) 1 else 0)
        result = 31 * result + (if (listEmpty) 1 else 0)
        result = 31 * result + channelBelongsTo.hashCode()
        result = 31 * result + containsChannel.hashCode()
        return result
    }
}
