package com.mimeza.fromm.star.ui.chat.record;

import android.media.MediaPlayer;
import android.os.CountDownTimer;

import androidx.lifecycle.k_2;

import kotlinx.coroutines.C_2;

import recording.PlayingState;
import recording.RecordingState;

/**
 * Ticks once a second for durationMillis and forwards the current position to the view model.
 */
public final class ChatRecordingTimer extends CountDownTimer {
    public final long durationMillis;
    public final ChatRecordingViewModel viewModel;

    public ChatRecordingTimer(long millisInFuture, ChatRecordingViewModel chatRecordingViewModel) {
        super(millisInFuture, 1000L);
        this.durationMillis = millisInFuture;
        this.viewModel = chatRecordingViewModel;
    }

    @Override
    public final void onFinish() {
        ChatRecordingViewModel chatRecordingViewModel = this.viewModel;
        chatRecordingViewModel.getClass();
        // Passes the full durationMillis, since onFinish gets no remaining time to subtract.
        C_2.B(k_2.l(chatRecordingViewModel), null, null, new ChatRecordingViewModel$changeStateToDone$1(chatRecordingViewModel, this.durationMillis, null), 3);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        long currentDuration;
        ChatRecordingViewModel chatRecordingViewModel = this.viewModel;
        // Elapsed recording time while recording, playback position while playing.
        if (this.viewModel.state.getValue() instanceof RecordingState) {
            // Example: a 60000 ms timer with 45000 ms left gives 15000 ms elapsed.
            currentDuration = this.durationMillis - millisUntilFinished;
        } else if (this.viewModel.state.getValue() instanceof PlayingState) {
            MediaPlayer mediaPlayer = this.viewModel.audioManager.mediaPlayer;
            // No player yet reports position 0 rather than failing.
            currentDuration = mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L;
        } else {
            currentDuration = 0;
        }
        C_2.B(k_2.l(chatRecordingViewModel), null, null, new ChatRecordingViewModel$startTimer$1$onTick$1(chatRecordingViewModel, currentDuration, null), 3);
    }
}
