/*
 * Builds four ordinal-indexed lookup tables that turn constants of ChannelType, ChannelUpsertMode,
 * ChannelEventCategory and UserEventCategory into case numbers starting at 1. Each array is sized
 * from values().length and filled by ordinal(), so the numbers stay fixed even if enum constants
 * are reordered. Any constant not listed keeps the default 0. All four tables are filled once,
 * when the class initializes.
 */
package com.sendbird.android.internal.channel;

import com.sendbird.android.channel.ChannelType;
import com.sendbird.android.internal.caching.ChannelUpsertMode;
import com.sendbird.android.internal.user.UserEventCategory;

public abstract class ChannelSwitchMaps {
    public static final int[] $SwitchMap$com$sendbird$android$channel$ChannelType;
    public static final int[] $SwitchMap$com$sendbird$android$internal$caching$ChannelUpsertMode;
    public static final int[] $SwitchMap$com$sendbird$android$internal$channel$ChannelEventCategory;
    public static final int[] $SwitchMap$com$sendbird$android$internal$user$UserEventCategory;

    static {
        // For example, if ChannelType.GROUP has ordinal 1, channelTypes[1] becomes 2, so a lookup
        // by GROUP.ordinal() yields 2 wherever GROUP sits.
        int[] channelTypes = new int[ChannelType.values().length];
        channelTypes[ChannelType.OPEN.ordinal()] = 1;
        channelTypes[ChannelType.GROUP.ordinal()] = 2;
        channelTypes[ChannelType.FEED.ordinal()] = 3;
        $SwitchMap$com$sendbird$android$channel$ChannelType = channelTypes;
        // DB, MEMORY and MEMORY_AND_DB map to 1, 2 and 3; an upsert mode added to the enum would
        // read 0 here until it is listed.
        int[] upsertModes = new int[ChannelUpsertMode.values().length];
        upsertModes[ChannelUpsertMode.DB.ordinal()] = 1;
        upsertModes[ChannelUpsertMode.MEMORY.ordinal()] = 2;
        upsertModes[ChannelUpsertMode.MEMORY_AND_DB.ordinal()] = 3;
        $SwitchMap$com$sendbird$android$internal$caching$ChannelUpsertMode = upsertModes;
        // Twenty-one event categories get numbers 1 through 21 in listing order. Because the array
        // length follows the enum, any category left out still has a slot, holding 0.
        int[] channelEvents = new int[ChannelEventCategory.values().length];
        channelEvents[ChannelEventCategory.CHANNEL_INVITE.ordinal()] = 1;
        channelEvents[ChannelEventCategory.CHANNEL_DECLINE_INVITE.ordinal()] = 2;
        channelEvents[ChannelEventCategory.CHANNEL_JOIN.ordinal()] = 3;
        channelEvents[ChannelEventCategory.CHANNEL_LEAVE.ordinal()] = 4;
        channelEvents[ChannelEventCategory.TYPING_START.ordinal()] = 5;
        channelEvents[ChannelEventCategory.TYPING_END.ordinal()] = 6;
        channelEvents[ChannelEventCategory.CHANNEL_ENTER.ordinal()] = 7;
        channelEvents[ChannelEventCategory.CHANNEL_EXIT.ordinal()] = 8;
        channelEvents[ChannelEventCategory.USER_CHANNEL_MUTE.ordinal()] = 9;
        channelEvents[ChannelEventCategory.USER_CHANNEL_UNMUTE.ordinal()] = 10;
        channelEvents[ChannelEventCategory.USER_CHANNEL_BAN.ordinal()] = 11;
        channelEvents[ChannelEventCategory.USER_CHANNEL_UNBAN.ordinal()] = 12;
        channelEvents[ChannelEventCategory.CHANNEL_FREEZE.ordinal()] = 13;
        channelEvents[ChannelEventCategory.CHANNEL_UNFREEZE.ordinal()] = 14;
        channelEvents[ChannelEventCategory.CHANNEL_PROP_CHANGED.ordinal()] = 15;
        channelEvents[ChannelEventCategory.CHANNEL_META_DATA_CHANGED.ordinal()] = 16;
        channelEvents[ChannelEventCategory.CHANNEL_META_COUNTERS_CHANGED.ordinal()] = 17;
        channelEvents[ChannelEventCategory.CHANNEL_PINNED_MESSAGE_UPDATED.ordinal()] = 18;
        channelEvents[ChannelEventCategory.CHANNEL_HIDDEN.ordinal()] = 19;
        channelEvents[ChannelEventCategory.CHANNEL_UNHIDDEN.ordinal()] = 20;
        channelEvents[ChannelEventCategory.CHANNEL_OPERATOR_CHANGED.ordinal()] = 21;
        $SwitchMap$com$sendbird$android$internal$channel$ChannelEventCategory = channelEvents;
        // Only USER_BLOCK and USER_UNBLOCK get case numbers, 1 and 2.
        int[] userEvents = new int[UserEventCategory.values().length];
        userEvents[UserEventCategory.USER_BLOCK.ordinal()] = 1;
        userEvents[UserEventCategory.USER_UNBLOCK.ordinal()] = 2;
        $SwitchMap$com$sendbird$android$internal$user$UserEventCategory = userEvents;
    }
}
