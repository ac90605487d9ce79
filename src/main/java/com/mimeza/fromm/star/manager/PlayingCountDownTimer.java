package com.mimeza.fromm.star.manager;

import android.os.CountDownTimer;

import com.mimeza.fromm.star.model.ChatMessage$SendAudio$PlayingState;

import kotlinx.coroutines.B_2;
import kotlinx.coroutines.C_2;

/**
 * Countdown that reports the remaining time as a PLAYING state on each tick.
 */
public final class PlayingCountDownTimer extends CountDownTimer {
    public final ChatManager manager;
    public final B_2 scope;
    public final e8.f_2 callback;
    public final boolean sending;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done
     *                          and {@link #onFinish()} is called.
     */
    public PlayingCountDownTimer(ChatManager manager,
                          V0.a_2 scope,
                          e8.f_2 callback,
                          boolean sending,
                          long millisInFuture) {
        // Ticks every 1000 ms, so a 5000 ms countdown reports about five remaining values.
        super(millisInFuture, 1000L);
        this.manager = manager;
        this.scope = scope;
        this.callback = callback;
        this.sending = sending;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Each tick launches a coroutine in scope to update the state and remaining millis; the
        // tick does not wait for it.
        C_2.B(scope, null, null, new ChatManager$updatePlayingStateAndMills$1(sending, manager, ChatMessage$SendAudio$PlayingState.PLAYING, millisUntilFinished, callback, null), 3);
    }

    /**
     * Finishing posts no update, so the last reported state is that of the final tick.
     */
    @Override
    public final void onFinish() {
    }
}
