/*
 * Builds a table that turns a PlayingState ordinal into a case number: PLAYING gives 1, DONE 2,
 * PAUSE 3, and any other constant 0.
 */
package com.mimeza.fromm.star.manager;

import com.mimeza.fromm.star.model.ChatMessage$SendAudio$PlayingState;

public abstract class PlayingStateSwitchMap {
    // Maps each PlayingState ordinal to its switch case index.
    public static final int[] $SwitchMap$com$mimeza$fromm$star$model$ChatMessage$SendAudio$PlayingState;

    static {
        // Sized from values(), so every ordinal is a valid index and unset slots keep Java's
        // default 0.
        int[] switchMap = new int[ChatMessage$SendAudio$PlayingState.values().length];
        // Each entry has its own try, so one missing constant skips only its own slot.
        try {
            switchMap[ChatMessage$SendAudio$PlayingState.PLAYING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ChatMessage$SendAudio$PlayingState.DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            switchMap[ChatMessage$SendAudio$PlayingState.PAUSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$mimeza$fromm$star$model$ChatMessage$SendAudio$PlayingState = switchMap;
    }
}
