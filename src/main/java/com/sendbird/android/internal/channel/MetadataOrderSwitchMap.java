/*
 * A separate table for the same enum: here 2 means METADATA_VALUE_ALPHABETICAL, while in
 * ChannelNameOrderSwitchMap 2 means CHANNEL_NAME_ALPHABETICAL.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.channel.query.GroupChannelListQueryOrder;

public abstract class MetadataOrderSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$channel$query$GroupChannelListQueryOrder;

    static {
        int[] orders = new int[GroupChannelListQueryOrder.values().length];
        orders[GroupChannelListQueryOrder.LATEST_LAST_MESSAGE.ordinal()] = 1;
        orders[GroupChannelListQueryOrder.METADATA_VALUE_ALPHABETICAL.ordinal()] = 2;
        $SwitchMap$com$sendbird$android$channel$query$GroupChannelListQueryOrder = orders;
    }
}
