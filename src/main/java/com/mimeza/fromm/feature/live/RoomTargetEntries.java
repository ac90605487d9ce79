package com.mimeza.fromm.feature.live;

import com.mimeza.fromm.domain.live.models.RoomInfo;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Abstract holder only; entries is built once when the class loads.
 */
public abstract class RoomTargetEntries {
    // All values of RoomInfo.Target as Kotlin enum entries
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(RoomInfo.Target.values());
}
