/*
 * Routes taps on the recording controls to the fragment's view model: each listener is built with
 * one action code and, on click, launches the matching view-model suspend call in viewModelScope.
 * RECORDING and REPLAY first check isUploading and show a toast instead of recording while an
 * upload runs. REPLAY also stops playback of filePath and cancels the timer before recording
 * again. Any code not listed, not only SEND, falls through to sendClicked.
 */
package com.mimeza.fromm.star.ui.chat.record

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RecordingClickListener(
    val fragment: ChatRecordingFragment,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            PLAY -> fragment.viewModel.apply { viewModelScope.launch { playClicked() } }
            RESUME_PLAY -> fragment.viewModel.apply { viewModelScope.launch { resumePlayClicked() } }
            REPLAY -> fragment.viewModel.apply {
                if (isUploading()) {
                    showUploadingToast()
                } else {
                    // Stop the current playback before recording again
                    if (audioManager.isPlayingUrl(filePath)) {
                        audioManager.stop()
                        // The timer is cancelled along with playback, so it is no longer running
                        // for the old clip when startRecording is launched.
                        cancelTimer()
                    }

                    viewModelScope.launch { startRecording() }
                }
            }
            RECORDING -> fragment.viewModel.apply {
                if (isUploading()) {
                    showUploadingToast()
                } else {
                    viewModelScope.launch { startRecording() }
                }
            }
            PAUSE_PLAY -> fragment.viewModel.apply { viewModelScope.launch { pausePlayClicked() } }
            STOP_RECORD -> fragment.viewModel.apply { viewModelScope.launch { stopRecordClicked() } }
            CANCEL -> fragment.viewModel.apply { viewModelScope.launch { cancelClicked() } }
            else /* SEND */ -> fragment.viewModel.apply { viewModelScope.launch { sendClicked() } }
        }
    }

    /**
     * Action codes stored in action and matched in onClick; SEND has no branch of its own.
     */
    companion object {
        const val PLAY = 0
        const val RESUME_PLAY = 1
        const val REPLAY = 2
        const val RECORDING = 3
        const val PAUSE_PLAY = 4
        const val STOP_RECORD = 5
        const val CANCEL = 6
        const val SEND = 7
    }
}
