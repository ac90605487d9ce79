/*
 * Drives a recording or playback session in one-second ticks, reporting the current duration to
 * ChatRecordingViewModel on each tick and moving it to the done state when the countdown ends.
 */
package com.mimeza.fromm.star.ui.chat.record;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import state.PlayingState;
import state.RecordingState;

public final class ChatRecordingTimer extends CountDownTimer {
    public final long durationMillis;
    public final ChatRecordingViewModel viewModel;

    public ChatRecordingTimer(long millisInFuture, ChatRecordingViewModel chatRecordingViewModel) {
        // The 1000 ms interval sets how often onTick reports.
        super(millisInFuture, 1000L);
        this.durationMillis = millisInFuture;
        this.viewModel = chatRecordingViewModel;
    }

    @Override
    public final void onFinish() {
        // A recording that runs its full time stops the recorder as the stop button does.
        if (this.viewModel.getStateFlow().getValue() instanceof RecordingState) {
            this.viewModel.stopRecordClicked();
        }
        // Done is reported with the full durationMillis whatever the state, including when
        // playback rather than recording was running.
        this.viewModel.changeStateToDone(this.durationMillis);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long currentDuration;
        // Elapsed recording time while recording, playback position while playing.
        if (this.viewModel.getStateFlow().getValue() instanceof RecordingState) {
            // Elapsed time, e.g. durationMillis 60000 with 45000 left reports 15000.
            currentDuration = this.durationMillis - millisUntilFinished;
        } else if (this.viewModel.getStateFlow().getValue() instanceof PlayingState) {
            MediaPlayer mediaPlayer = this.viewModel.getAudioManager().getMediaPlayer();
            // Reports 0 when the audio manager has no media player yet.
            currentDuration = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
        } else {
            currentDuration = 0;
        }
        this.viewModel.onTick(currentDuration);
    }
}
