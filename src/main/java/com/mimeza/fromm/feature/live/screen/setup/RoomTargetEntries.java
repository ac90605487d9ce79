package com.mimeza.fromm.feature.live.screen.setup;

import com.mimeza.fromm.domain.live.models.RoomInfo;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Abstract so that it is never instantiated. It only holds the shared entries list.
 */
public abstract class RoomTargetEntries {
    /**
     * Built once when the class loads, in the declaration order of RoomInfo.Target.
     */
    public static final EnumEntries<RoomInfo.Target> entries = EnumEntriesKt.enumEntries(RoomInfo.Target.values());
}
