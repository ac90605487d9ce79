/*
 * A view model for recording, playing back and sending a voice clip. A single state flow tracks
 * the phase, from ready to recording, recorded, playing, paused and uploading. Separate shared
 * flows carry start, stop and send requests, cancel requests and toasts out to collectors. Each
 * click handler except startRecording first checks for UploadingState and only shows a toast while
 * an upload is in progress. Every countdown is a ChatRecordingTimer that is given this view model
 * and is stored in timer so that cancelTimer can stop it.
 */
package com.mimeza.fromm.star.ui.chat.record

import android.net.Uri
import android.os.CountDownTimer
import android.os.Environment
import androidx.lifecycle.viewModelScope
import com.mimeza.fromm.common.ui.view.ToastType
import com.mimeza.fromm.core.async.emitIfChanged
import com.mimeza.fromm.core.base.common.viewmodel.CommonUiViewModel
import com.mimeza.fromm.star.manager.AudioPlayer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import event.CancelEvent
import event.SendEvent
import event.StartRecordEvent
import event.StopRecordEvent
import state.ChatRecordingState
import state.IdleState
import state.PlayingState
import state.RecordingState
import state.UploadingState
import text.ResourceText
import event.ToastEvent

class ChatRecordingViewModel @Inject constructor(val audioManager: AudioPlayer) :
  CommonUiViewModel() {

  /**
   * Starts in IdleState.Ready; once it becomes UploadingState, the guarded click handlers only
   * show the uploading toast.
   */
  private val state = MutableStateFlow<ChatRecordingState>(IdleState.Ready)
  val stateFlow = state.asStateFlow()

  /**
   * Public and mutable, but in the shown code it is written only by onTick and changeStateToDone.
   */
  val playbackPosition = MutableStateFlow(0L)
  val playbackPositionFlow = playbackPosition.asStateFlow()

  private val cancelEvents = MutableSharedFlow<CancelEvent>()
  val cancelEventFlow = cancelEvents.asSharedFlow()

  private val recordEvents = MutableSharedFlow<Any>()
  val recordEventFlow = recordEvents.asSharedFlow()

  private var timer: CountDownTimer? = null
  /**
   * Used only by stopRecordClicked to drop stop requests that come too early.
   */
  private var recordingStartTime: Long = 0

  /**
   * Empty until startRecording first runs; playClicked and sendClicked read it.
   */
  var filePath = ""
    private set

  fun onTick(playingTime: Long) =
    viewModelScope.launch { playbackPosition.emitIfChanged(playingTime) }

  fun cancelTimer() {
    timer?.cancel()
    timer = null
  }

  /**
   * Shared guard used by every click handler below.
   */
  fun isUploading() = state.value is UploadingState

  fun showUploadingToast() =
    viewModelScope.launch {
      uiEvents.emit(
        ToastEvent(
          // string resource id of the uploading notice
          text = ResourceText(2132017344),
          type = ToastType.Error,
        )
      )
    }

  fun cancelClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else -> cancelEvents.emit(CancelEvent)
      }
    }

  /**
   * Runs when playback completes: it moves the position to the full duration and returns to
   * Recorded, so play can start again from the beginning.
   */
  fun changeStateToDone(duration: Long) =
    viewModelScope.launch {
      playbackPosition.emitIfChanged(duration)
      state.emitIfChanged(IdleState.Recorded)
    }

  fun pausePlayClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else -> {
          audioManager.mediaPlayer?.pause()
          cancelTimer()
          state.emitIfChanged(IdleState.Paused)
        }
      }
    }

  /**
   * Playback always restarts at position 0, even after a pause; resuming is handled by
   * resumePlayClicked.
   */
  fun playClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else ->
          audioManager.play(
            audioUri = Uri.parse(filePath),
            startPosition = 0,
            onPrepared = { duration ->
              viewModelScope.launch {
                state.emitIfChanged(PlayingState)
                // The timer is given the full clip length because playback here begins at 0.
                timer = ChatRecordingTimer(duration, this@ChatRecordingViewModel).start()
              }
            },
            onCompleted = { duration ->
              cancelTimer()
              changeStateToDone(duration)
            },
            onError = { error -> viewModelScope.launch { handleError(error) } },
          )
      }
    }

  fun resumePlayClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else -> {
          state.emitIfChanged(PlayingState)
          audioManager.mediaPlayer?.start()
          // The countdown is rebuilt from the player's remaining time, or 0 when no player
          // exists, instead of from the full duration used in playClicked.
          timer = ChatRecordingTimer(audioManager.mediaPlayer?.let { (it.duration - it.currentPosition).toLong() } ?: 0, this@ChatRecordingViewModel).start()
        }
      }
    }

  fun sendClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else -> {
          // The send request carries the current file path and is emitted before the state
          // switches to uploading.
          recordEvents.emit(SendEvent(filePath))
          state.emitIfChanged(UploadingState)
        }
      }
    }

  fun startRecording() =
    viewModelScope.launch {
      // The millisecond timestamp in the name gives each recording its own file in the public
      // Music directory.
      filePath = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath}/fromm_recording_${System.currentTimeMillis()}.m4a"
      state.emitIfChanged(RecordingState)
      // The state changes before the start request goes out, so collectors already see
      // RecordingState.
      recordEvents.emit(StartRecordEvent(filePath))
      // five-minute countdown for the recording
      timer = ChatRecordingTimer(300000L, this@ChatRecordingViewModel).start()
      // Taken last, so the one-second window counts from after the event and the timer start.
      // Example: a start time of 10000 and a stop at 10600 give 600, which is under 1000, so the
      // stop is ignored and recording goes on.
      recordingStartTime = System.currentTimeMillis()
    }

  fun stopRecordClicked() =
    viewModelScope.launch {
      when {
        isUploading() -> showUploadingToast()
        else -> {
          // ignore stop requests within the first second of recording
          if (System.currentTimeMillis() - recordingStartTime < 1000L) return@launch
          // The timer is cancelled right after the stop request, so it can no longer run out
          // during the recorded state.
          recordEvents.emit(StopRecordEvent)
          cancelTimer()
          state.emitIfChanged(IdleState.Recorded)
        }
      }
    }
}
