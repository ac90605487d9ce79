/*
 * Maps GroupChannelListQueryOrder ordinals to case numbers: LATEST_LAST_MESSAGE gives 1 and
 * CHANNEL_NAME_ALPHABETICAL gives 2. Every other order stays 0, a value no listed entry uses.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.channel.query.GroupChannelListQueryOrder;

public abstract class ChannelNameOrderSwitchMap {
    public static final int[] $SwitchMap$com$sendbird$android$channel$query$GroupChannelListQueryOrder;

    static {
        int[] orders = new int[GroupChannelListQueryOrder.values().length];
        orders[GroupChannelListQueryOrder.LATEST_LAST_MESSAGE.ordinal()] = 1;
        orders[GroupChannelListQueryOrder.CHANNEL_NAME_ALPHABETICAL.ordinal()] = 2;
        $SwitchMap$com$sendbird$android$channel$query$GroupChannelListQueryOrder = orders;
    }
}
