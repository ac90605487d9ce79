package com.mimeza.fromm.star.manager;

import android.os.CountDownTimer;

import app.chat.model3.SendAudio;
import com.mimeza.fromm.star.model.ChatMessage;

import kotlinx.coroutines.CoroutineScope;

/**
 * Countdown that reports the remaining time as a PLAYING state on each tick.
 */
public final class PlayingCountDownTimer extends CountDownTimer {
    public final ChatManager manager;
    public final CoroutineScope scope;
    public final SendAudio callback;
    public final boolean sending;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done
     *                          and {@link #onFinish()} is called.
     */
    public PlayingCountDownTimer(ChatManager manager,
                          CoroutineScope scope,
                          SendAudio callback,
                          boolean sending,
                          long millisInFuture) {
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
        manager.playUpdate(scope, callback, ChatMessage.SendAudio.PlayingState.PLAYING, sending, millisUntilFinished);
    }

    /**
     * Finishing posts no update, so the last reported state is that of the final tick.
     */
    @Override
    public final void onFinish() {
    }
}
