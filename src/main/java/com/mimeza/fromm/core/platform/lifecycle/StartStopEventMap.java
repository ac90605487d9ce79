/*
 * Builds a Lifecycle.Event ordinal table that maps only ON_START to 1 and ON_STOP to 2. Every
 * other event's slot stays 0.
 */
package com.mimeza.fromm.core.platform.lifecycle;

import androidx.lifecycle.Lifecycle;

public abstract class StartStopEventMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sized by values() so that any event's ordinal can be looked up, not just the two mapped
        // ones.
        int[] map = new int[Lifecycle.Event.values().length];
        try {
            map[Lifecycle.Event.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Lifecycle.Event.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = map;
    }
}
